/*
 * Turns the saved draw results into a frequency table for one counting mode and one prize filter.
 * onCreate reads the mode flags and the decryption key from the intent and calls loadPrizes once
 * to fill prizes. After that, each spinner selection reaches showRows, which recounts from prizes
 * using isPrizeSelected and keyOf. showRows also replaces analyticsDataList, totalOccurrence and
 * selectedIndex. showDetail reads those three by row position, so they must always describe the
 * list that is on screen.
 */
package com.beldelio.aungbarlay

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beust.klaxon.JsonArray
import com.beust.klaxon.JsonObject
import com.beust.klaxon.Parser
import com.google.myanmartools.TransliterateU2Z
import mmfont.ui.text.extensions.ZawgyiViews
import java.io.File
import java.io.IOException

/**
 * Counts how often each key of the chosen mode occurs over the tickets of the chosen prizes and
 * lists the keys, most frequent first. Tapping a key opens its tickets in AnalyticsDetailActivity.
 */
class AnalyticsActivity : AppCompatActivity() {

    lateinit var lblAnalyticDescription: TextView
    lateinit var spPrizeType: Spinner
    lateinit var recyclerView: RecyclerView
    lateinit var prizeTypes: Array<String>
    var docKey = ""
    var docIV = ""
    /**
     * keyValueWidth and keyOf test the flags in the order Number1, Number2, TwoNumber, so the
     * first true one wins. With none of them true, the key is the alphabet alone.
     */
    var isCommonAlphabet: Boolean = false
    var isCommonAlphabetNumber1: Boolean = false
    var isCommonAlphabetNumber2: Boolean = false
    var isCommonTwoNumber: Boolean = false
    private val sharedPrefFile = "beldelio"
    /**
     * Starts at 6, the filter for values of 1000 or more. Afterwards it holds the position that
     * showRows last received.
     */
    var selectedIndex = 6
    var keyValueWidth = 45
    /**
     * The sum of every count in the current list, used as the denominator of each row's
     * percentage. Six counted tickets with three under one key gives 50.00%.
     */
    var totalOccurrence = 0
    /**
     * Every prize of every draw, flattened into one list. Each pair is a prize value and its
     * ticket strings; the draw number is not kept.
     */
    var prizes = ArrayList<Pair<Double, JsonArray<String>>>()
    /**
     * showDetail indexes this list by adapter position, so it is replaced together with the
     * adapter.
     */
    var analyticsDataList = ArrayList<AnalyticsData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_analytics)
        supportActionBar!!.title = "ခွဲခြမ်းစိတ်ဖြာချက်"
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        lblAnalyticDescription = findViewById(R.id.lblAnalyticDescription)
        spPrizeType = findViewById(R.id.spPrizeType)
        recyclerView = findViewById(R.id.rvAnalytics)

        lblAnalyticDescription.text = intent.getStringExtra("lblAnalyticDescription")
        docKey = intent.getStringExtra("docKey") ?: ""
        docIV = intent.getStringExtra("docIV") ?: ""
        isCommonAlphabet = intent.getBooleanExtra("isCommonAlphabet", false)
        isCommonAlphabetNumber1 = intent.getBooleanExtra("isCommonAlphabetNumber1", false)
        isCommonAlphabetNumber2 = intent.getBooleanExtra("isCommonAlphabetNumber2", false)
        isCommonTwoNumber = intent.getBooleanExtra("isCommonTwoNumber", false)
        // The key button's width in dp, wide enough for the longest key of the mode.
        keyValueWidth = when {
            isCommonAlphabetNumber1 -> 70
            isCommonAlphabetNumber2 -> 80
            isCommonTwoNumber -> 110
            else -> 45
        }

        prizeTypes = resources.getStringArray(R.array.prizeTypes)
        // prizeTypes is converted before the spinner adapter is built. Both the spinner and the
        // prizeType extra that showDetail sends therefore carry the converted text.
        if (Utils.getSelectedFont(this) == "Zawgyi") {
            val zg = TransliterateU2Z("Unicode to Zawgyi")
            supportActionBar!!.title = zg.convert(supportActionBar!!.title)
            ZawgyiViews.convert(lblAnalyticDescription, zg)
            prizeTypes = Array(prizeTypes.size) { zg.convert(prizeTypes[it]) }
        }

        recyclerView.layoutManager = LinearLayoutManager(this)
        // The click handler is set every time a row attaches, because recycled row views come back
        // holding other data. The position is read when the button is clicked, not when the
        // handler is set.
        recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                view.findViewById<Button>(R.id.btnKey).setOnClickListener {
                    showDetail(recyclerView.getChildAdapterPosition(view))
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {
            }
        })

        loadPrizes()
        spPrizeType.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, prizeTypes)
        spPrizeType.setSelection(selectedIndex)
        spPrizeType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                showRows(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    /**
     * Reads the results as AnalyticsDetailActivity does: the first line of aungbarlay.txt in the
     * saved folder, decrypted with docKey and docIV. With no folder, key or line the list stays empty.
     */
    private fun loadPrizes() {
        val folder = getSharedPreferences(sharedPrefFile, MODE_PRIVATE).getString("aungbarlayURL", "")!!
        // Any missing input leaves prizes empty, so every mode lists no rows instead of failing.
        if (folder == "" || docKey.isEmpty() || docIV.isEmpty()) return
        val line = try {
            // An empty file gives a null first line, which also returns early.
            File(folder, "aungbarlay.txt").bufferedReader().use { it.readLine() } ?: return
        } catch (e: IOException) {
            return
        }
        // The decrypted text must be a JSON object. Its aungbarlay array holds draws, each with a
        // prize array of value strings and ticket lists.
        val json = Parser.default().parse(StringBuilder(Utils.decrypt(line, docKey, docIV))) as JsonObject
        json.array<JsonObject>("aungbarlay")?.forEach { draw ->
            for (prize in draw.array<JsonObject>("prize")!!) {
                prizes.add(Pair(prize.string("value")!!.toDouble(), prize.array<String>("tickets")!!))
            }
        }
    }

    fun showRows(index: Int) {
        selectedIndex = index
        // Keeps the order in which keys are first met, which decides how equal counts are ordered
        // later.
        val counts = LinkedHashMap<String, Int>()
        for ((value, tickets) in prizes) {
            // For example, index 14 keeps only the 3.0 prize, whose two tickets give two keys
            // counted once each.
            if (!isPrizeSelected(index, value)) continue
            for (ticket in tickets) {
                // The detail skips empty tickets, and short ones in the two-number mode.
                if (ticket == "" || (isCommonTwoNumber && ticket.length <= 9)) continue
                val key = keyOf(ticket)
                counts[key] = (counts[key] ?: 0) + 1
            }
        }
        totalOccurrence = counts.values.sum()
        // sortedByDescending keeps the original order for equal counts, so ties stay in the order
        // of their first ticket in the results.
        analyticsDataList = ArrayList(counts.map { AnalyticsData(it.key, it.value) }.sortedByDescending { it.occurrence })
        recyclerView.adapter = AnalyticsAdapter(this, analyticsDataList, totalOccurrence, keyValueWidth)
    }

    /**
     * The key that AnalyticsDetailActivity.extractKey matches for a ticket such as "12 - 345678".
     */
    private fun keyOf(ticket: String): String {
        val digits = ticket.substringAfter(" - ")
        // The part before the first space must be a whole number, the alphabet's position: "12 -
        // 345678" uses 12.
        val alphabet = Utils.translateToMMAlphabet(ticket.substringBefore(" ").toInt())
        // For "12 - 345678" the four results are: the alphabet alone; the alphabet, " - " and the
        // Myanmar digit for 3; the alphabet and the digits for 34; or "## - " with the digits 3
        // and 8 around four # signs.
        return when {
            isCommonAlphabetNumber1 -> alphabet + " - " + Utils.translatetoMM(digits.take(1))
            isCommonAlphabetNumber2 -> alphabet + " - " + Utils.translatetoMM(digits.take(2))
            isCommonTwoNumber -> "## - " + Utils.translatetoMM(digits.take(1)) + "####" + Utils.translatetoMM(ticket.takeLast(1))
            else -> alphabet
        }
    }

    /**
     * position indexes analyticsDataList, which matches the adapter that the last showRows call
     * built.
     */
    private fun showDetail(position: Int) {
        val data = analyticsDataList[position]
        val intent = Intent(this, AnalyticsDetailActivity::class.java)
        intent.putExtra("docKey", docKey)
        intent.putExtra("docIV", docIV)
        intent.putExtra("prizeType", prizeTypes[selectedIndex])
        intent.putExtra("key", data.key)
        intent.putExtra("occurrence", data.occurrence)
        // The percentage is computed from the same total the list used and is sent as text.
        intent.putExtra("percentage", Utils.getPercentage(totalOccurrence, data.occurrence))
        intent.putExtra("isCommonAlphabet", isCommonAlphabet)
        intent.putExtra("isCommonAlphabetNumber1", isCommonAlphabetNumber1)
        intent.putExtra("isCommonAlphabetNumber2", isCommonAlphabetNumber2)
        intent.putExtra("isCommonTwoNumber", isCommonTwoNumber)
        intent.putExtra("selectedIndex", selectedIndex)
        intent.putExtra("keyValueWidth", keyValueWidth)
        startActivity(intent)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    companion object {
        // The prize values of AnalyticsDetailActivity.extractDoc by selectedIndex: 0 takes every
        // prize, 6 every value of 1000 or more, 10 every value of 100 or less, the rest one value.
        private val prizeValues = doubleArrayOf(
            0.0, 15_000.0, 10_000.0, 5_000.0, 2_000.0, 1_000.0, 1_000.0, 500.0, 200.0,
            100.0, 100.0, 50.0, 20.0, 10.0, 3.0, 2.0, 1.0, 0.5
        )

        /**
         * For example, 15000.0 passes at indexes 0, 1 and 6, and 0.5 passes at 0, 10 and 17. Any
         * index outside 0..17 selects nothing.
         */
        fun isPrizeSelected(index: Int, value: Double) = when (index) {
            0 -> true
            6 -> value >= 1_000.0
            10 -> value <= 100.0
            in 1..17 -> value == prizeValues[index]
            else -> false
        }
    }
}
