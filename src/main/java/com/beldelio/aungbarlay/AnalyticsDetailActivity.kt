/*
 * Shows every draw in which one chosen ticket key appeared. The key, its match mode, the
 * decryption key and IV, and a prize filter all come from the launching intent. After a three
 * second wait it either shows the interstitial or builds the result. On a worker thread,
 * reloadTableView reads the local file, extractDoc decrypts and parses it and filters prizes by
 * selectedIndex, extractKey matches tickets against the key, and addKey collects the rows. The
 * rows are then sorted and reformatted, and the adapter is attached on the UI thread, once only,
 * guarded by resultShown.
 */
package com.beldelio.aungbarlay

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beust.klaxon.JsonArray
import com.beust.klaxon.JsonObject
import com.beust.klaxon.Parser
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.google.myanmartools.TransliterateU2Z
import com.wang.avi.AVLoadingIndicatorView
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException

class AnalyticsDetailActivity : AppCompatActivity() {

    lateinit var lblPrizeTypeDetail : TextView
    lateinit var btnKeyDetail : Button
    lateinit var lblOccurrenceDetail: TextView
    lateinit var lblPercentageDetail: TextView
    private var interstitialAd: InterstitialAd? = null
    private var adView: AdView? = null
    lateinit var bannerLayout: LinearLayout
    lateinit var recyclerView: RecyclerView
    /**
     * Created only in showResult on the UI thread, after the worker thread has finished filling
     * analysisDetailDataList.
     */
    var adapter: AnalyticsDetailAdapter? = null
    lateinit var viBlur : View
    lateinit var lblFrequentCount: TextView
    lateinit var lblFrequentPercent : TextView
    lateinit var avi: AVLoadingIndicatorView
    /**
     * docKey and docIV are required extras in onCreate; if either is empty,
     * getLotteryDataFromLocal skips decryption and the list stays empty.
     */
    var docKey=""
    var docIV =""
    /**
     * The displayed ticket key that extractKey compares every ticket against; the part of it that
     * is compared depends on which match flag is set.
     */
    var key= ""
    /**
     * The four match flags are tested in extractKey in the order declared here, so only the first
     * true one applies; with none set, no ticket matches.
     */
    var isCommonAlphabet : Boolean = false
    var isCommonAlphabetNumber1 : Boolean = false
    var isCommonAlphabetNumber2 : Boolean = false
    private val sharedPrefFile = "beldelio"
    /**
     * Picks the prize filter in extractDoc; onCreate defaults it to 6, which keeps prizes of 1000
     * and above.
     */
    var selectedIndex = 0
    var selectedFont = ""
    var isCommonTwoNumber : Boolean = false
    /**
     * addKey appends to this list on the worker thread, then reloadTableView replaces it with a
     * sorted copy that the adapter receives.
     */
    var analysisDetailDataList = ArrayList<AnalyticsDetailData>()
    /**
     * Set on the first showResult call, so the ad listener and the timed path cannot both build
     * the list.
     */
    private var resultShown = false
    /**
     * Created along with the activity on the main thread, so the delayed block in onCreate runs on
     * the UI thread; onDestroy clears its queue.
     */
    private val handler = Handler()

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_analytics_detail)
        val preferences = getSharedPreferences(sharedPrefFile, MODE_PRIVATE)
        // The stored count grows by one on every onCreate, recreation included, and its parity
        // decides whether the interstitial is offered.
        var analyticNoGeneratorCount = preferences.getInt("analyticNoGeneratorCount", 0)
        analyticNoGeneratorCount++
        val editor: SharedPreferences.Editor = preferences.edit()
        editor.putInt("analyticNoGeneratorCount", analyticNoGeneratorCount)
        editor.apply()
        editor.commit()

        selectedFont = Utils.getSelectedFont(this)

        lblPrizeTypeDetail = findViewById(R.id.lblPrizeTypeDetail)
        btnKeyDetail = findViewById(R.id.btnKeyDetail)

        lblOccurrenceDetail = findViewById(R.id.tvOccurrencesDetail)
        lblPercentageDetail = findViewById(R.id.tvPercentageDetail)
        viBlur = findViewById(R.id.viBlur_AnalyticsDetailActivity)
        lblFrequentCount = findViewById(R.id.lblFrequentCount)
        lblFrequentPercent = findViewById(R.id.lblFrequentPercent)
        avi = findViewById(R.id.avi_AnalyticsDetailActivity)

        supportActionBar!!.title = "\u1021\u101e\u1031\u1038\u1005\u102d\u1010\u103a"
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // The !! makes startup throw if the launching intent omits docKey, docIV or key.
        docKey = intent.getStringExtra("docKey")!!
        docIV = intent.getStringExtra("docIV")!!

        lblPrizeTypeDetail.text = intent.getStringExtra("prizeType")
        key = intent.getStringExtra("key")!!
        btnKeyDetail.text = key
        lblOccurrenceDetail.text = intent.getIntExtra("occurrence", 0).toString()
        lblPercentageDetail.text = intent.getStringExtra("percentage")
        isCommonAlphabet = intent.getBooleanExtra("isCommonAlphabet",false)
        isCommonAlphabetNumber1 = intent.getBooleanExtra("isCommonAlphabetNumber1",false)
        isCommonAlphabetNumber2 = intent.getBooleanExtra("isCommonAlphabetNumber2",false)
        isCommonTwoNumber = intent.getBooleanExtra("isCommonTwoNumber",false)
        selectedIndex = intent.getIntExtra("selectedIndex",6)

        // The caller passes the key button width in dp (default 45); it is converted to pixels for
        // the screen density, so at density 2.0 a width of 45 becomes 90 px. The height is fixed
        // at 30 dp.
        val width = intent.getIntExtra("keyValueWidth",45)
        val widthInPixel = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            width.toFloat(),
            resources.displayMetrics
        )

        val height = 30
        val heightInPixel = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            height.toFloat(),
            resources.displayMetrics
        )

        val params = ConstraintLayout.LayoutParams(widthInPixel.toInt(), heightInPixel.toInt())
        // These margins are raw pixels, not dp.
        params.setMargins(10, 0, 0, 0)
        // The button is pinned to the parent's left edge and vertically centred.
        params.leftToLeft = ConstraintSet.PARENT_ID
        params.topToTop = ConstraintSet.PARENT_ID
        params.bottomToBottom = ConstraintSet.PARENT_ID
        btnKeyDetail.layoutParams = params

        // Ads start loading before the timer, so the interstitial has three seconds to load before
        // isAdLoaded is checked.
        loadFacebookAds()

        recyclerView = findViewById(R.id.rvAnalyticsDetail)

        showLoader()
        // On every other visit the interstitial is shown before the result
        handler.postDelayed({
            // The launch count was already incremented, so the first visit and every other one
            // after it show the interstitial if it has loaded. The listener then calls showResult
            // when the ad is dismissed or fails. The else path shows the result directly. A failed
            // load reaches both, and showResult fills the list only the first time.
            if (analyticNoGeneratorCount % 2 != 0 && interstitialAd!!.isAdLoaded){
                interstitialAd!!.show()
                hideLoader()
            }
            else{
                hideLoader()
                showResult()
            }
        }, 3000)

        // For Zawgyi the title and the two labels are converted from Unicode here; list rows are
        // converted later in reloadTableView.
        if (selectedFont == "Zawgyi"){
            supportActionBar!!.title = "\u1021\u1031\u101e\u1038\u1005\u102d\u1010\u1039"
            val zg = TransliterateU2Z("Unicode to Zawgyi")
            lblFrequentCount.text = zg.convert(lblFrequentCount.text.toString())
            lblFrequentPercent.text = zg.convert(lblFrequentPercent.text.toString())
        }

    }

    fun showResult() {
        if (resultShown) return
        resultShown = true
        // The file read, decryption and parsing run off the UI thread; views are touched only
        // inside runOnUiThread.
        val thread = Thread(Runnable {
            reloadTableView()

            runOnUiThread {
                adapter = AnalyticsDetailAdapter(applicationContext,analysisDetailDataList)
                recyclerView.adapter = adapter

                // The layout manager and divider are attached here once, because resultShown stops
                // this block from running a second time.
                val layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
                val dividerItemDecoration =
                    DividerItemDecoration(this, layoutManager.orientation)
                recyclerView.addItemDecoration(dividerItemDecoration)
                recyclerView.layoutManager = layoutManager
                hideLoader()
            }
        })
        thread.start()
    }

    /**
     * Holds the activity and forwards only dismissal and load error to showResult; the other
     * callbacks do nothing.
     */
    private class InterstitialListener(private val activity: AnalyticsDetailActivity) : InterstitialAdListener {
        override fun onInterstitialDisplayed(ad: Ad) {
        }
        override fun onAdLoaded(ad: Ad) {
        }
        override fun onAdClicked(ad: Ad) {
        }
        override fun onInterstitialDismissed(ad: Ad) {
            activity.showResult()
        }
        override fun onError(ad: Ad?, adError: AdError?) {
            Log.d("", "Interstitial ad failed to load: " + adError?.errorMessage)
            activity.showResult()
        }
        override fun onLoggingImpression(ad: Ad) {
        }
    }

    private fun loadFacebookAds(){
        // The interstitial is built with its listener before loadAd, so a failed load is reported
        // through onError.
        interstitialAd = InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID")
        val interstitialAdListener: InterstitialAdListener = InterstitialListener(this)

        val loadAdConfig = interstitialAd!!
            .buildLoadAdConfig().withAdListener(interstitialAdListener).build()
        interstitialAd!!.loadAd(loadAdConfig)

        // The banner is added to its container and loads on its own, separate from the result
        // flow.
        adView = AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50)
        bannerLayout = findViewById(R.id.adView_ANALYTICS_DETAIL_BANNER_NORMAL)
        bannerLayout.addView(adView)
        adView!!.loadAd()
    }

    /**
     * Runs on the worker thread started by showResult. With no saved aungbarlayURL the list stays
     * empty; otherwise it fills the list, sorts it and rewrites each row's ticket, date and value
     * text for display.
     */
    fun reloadTableView() {
        val preferences = getSharedPreferences(sharedPrefFile, MODE_PRIVATE)
        val aungbarlayURL = preferences.getString("aungbarlayURL", "")

        if (aungbarlayURL != "") {
            getLotteryDataFromLocal(aungbarlayURL!!)

            // Highest draw number first; sortedWith is stable, so rows from one draw keep their
            // file order.
            var sortedDataNo = analysisDetailDataList.sortedWith(compareByDescending { it.getDrawNo() })
            analysisDetailDataList = ArrayList<AnalyticsDetailData>(sortedDataNo)

            for (i in 0 until analysisDetailDataList.size) {
                val ticketNo = analysisDetailDataList[i].getTicketNo()
                // The part before the first space must parse as an integer, or toInt throws on
                // this thread; the part after " - " is converted by Utils.translatetoMM.
                val ticketNoFrontNumber = ticketNo.substringBefore(" ")
                val frontKeyMMAlphabet = Utils.translateToMMAlphabet(ticketNoFrontNumber.toInt())
                val ticketNoBackNumber = ticketNo.substringAfter(" - ")
                val backKeyNumber = Utils.translatetoMM(ticketNoBackNumber)
                analysisDetailDataList[i].setTicketNo(frontKeyMMAlphabet + " - " + backKeyNumber)
                val date = Utils.getDrawTextAnalytics(analysisDetailDataList[i].getDrawNo(),selectedFont)
                analysisDetailDataList[i].setDrawDate(date)

                // Truncating to Int would turn 0.5 into 0, which is why the last band below works
                // from the value times ten.
                val value = analysisDetailDataList[i].getValue().toInt()
                val strValue = Utils.translatetoMM(value.toString())
                val valueMM: String
                // Values above 10 and values above 0.5 use two different wordings built from the
                // whole-number value. Anything else is shown in ten-thousands, so it is scaled by
                // 10. For example, 15000 gives 15000 in the first form, while 0.5 falls to the last
                // form as 5.
                valueMM = if (analysisDetailDataList[i].getValue() > 10){
                    "\u1000\u103b\u1015\u103a\u101e\u102d\u1014\u103a\u1038($strValue)\u1006\u102f"
                } else if (analysisDetailDataList[i].getValue() > 0.5){
                    "\u1000\u103b\u1015\u103a($strValue)\u101e\u102d\u1014\u103a\u1038\u1006\u102f"
                } else{
                    "\u1000\u103b\u1015\u103a(" + Utils.translatetoMM((analysisDetailDataList[i].getValue() * 10).toInt().toString()) + ")\u101e\u1031\u102c\u1004\u103a\u1038\u1006\u102f"
                }
                analysisDetailDataList[i].setValueMM(valueMM)

                // Zawgyi conversion runs per row on the fully built text.
                if (selectedFont == "Zawgyi"){
                    val zg = TransliterateU2Z("Unicode to Zawgyi")
                    analysisDetailDataList[i].setValueMM(zg.convert(analysisDetailDataList[i].getValueMM()))
                }
            }
        }
    }

    /**
     * Reads aungbarlay.txt inside the directory given by fileURL and passes its first line on for
     * decryption.
     */
    private fun getLotteryDataFromLocal(fileURL : String) {

        val downloadedFile = File(fileURL,"aungbarlay.txt")
        val sb = java.lang.StringBuilder()
        try {
            // Open the file
            val bufferedReader = BufferedReader(FileReader(downloadedFile))
            // Only the first line of the file is read, so the whole encrypted payload must sit on
            // one line. A missing, unreadable or empty file leaves the list empty.
            val line: String = bufferedReader.use { it.readLine() } ?: return
            sb.append(line)
        }
        catch (e: IOException) {
            return
        }

        // Decryption is attempted only when both docKey and docIV are present.
        if (docKey.isNotEmpty() && docIV.isNotEmpty()){
            val json = sb.toString()
            extractDoc(json, docKey, docIV)
        }
    }

    /**
     * Decrypts with Utils.decrypt, parses the result as a JSON object and walks its "aungbarlay"
     * array. Each element needs an int drawNo and a prize array whose entries hold a tickets
     * string array and a numeric value string. A missing top-level array adds nothing, but a
     * missing prize or tickets list throws through !!.
     */
    private fun extractDoc(docJsonString: String,docKey: String,docIV : String){
        val decryptJsonString = Utils.decrypt(docJsonString,docKey,docIV)
        val parser: Parser = Parser.default()
        val stringBuilder: StringBuilder = StringBuilder(decryptJsonString)
        val json: JsonObject = parser.parse(stringBuilder) as JsonObject
        val responseArray: JsonArray<*>? = json["aungbarlay"] as? JsonArray<*>

        responseArray?.let {
            for (i in responseArray){
                val drawNo = (i as JsonObject).int("drawNo")
                val prizeArray = i.array<JsonObject>("prize")
                for (j in prizeArray!!.indices){
                    val ticketArray = prizeArray[j].array<String>("tickets")!!
                    // value is parsed from a string, so a non-numeric value throws
                    // NumberFormatException.
                    val value = prizeArray[j].string("value")!!.toDouble()

                    // selectedIndex chooses which prize value is analysed
                    when(selectedIndex){
                        0-> extractKey(ticketArray, drawNo, value)
                        1-> if (value == 15_000.0){
                                extractKey(ticketArray, drawNo, value)
                            }
                        2-> if (value == 10_000.0){
                                extractKey(ticketArray, drawNo, value)
                            }
                        3-> if (value == 5_000.0){
                                extractKey(ticketArray, drawNo, value)
                            }
                        4-> if (value == 2_000.0) {
                                extractKey(ticketArray, drawNo, value)
                            }
                        5-> if (value == 1_000.0){
                                extractKey(ticketArray, drawNo, value)
                            }
                        6-> if (value >= 1_000.0){
                                extractKey(ticketArray, drawNo, value)
                            }
                        7-> if (value == 500.0){
                                extractKey(ticketArray, drawNo, value)
                            }
                        8-> if (value == 200.0){
                                extractKey(ticketArray, drawNo, value)
                            }
                        9-> if (value == 100.0){
                                extractKey(ticketArray, drawNo, value)
                            }
                        10 -> if (value <= 100.0){
                                extractKey(ticketArray, drawNo, value)
                            }
                        11-> if (value == 50.0){
                                extractKey(ticketArray, drawNo, value)
                            }
                        12-> if (value == 20.0){
                                extractKey(ticketArray, drawNo, value)
                            }
                        13-> if (value == 10.0){
                                extractKey(ticketArray, drawNo, value)
                            }
                        14 -> if (value == 3.0) {
                            extractKey(ticketArray, drawNo, value)
                        }
                        15 -> if (value == 2.0) {
                            extractKey(ticketArray, drawNo, value)
                        }
                        16 -> if (value == 1.0) {
                            extractKey(ticketArray, drawNo, value)
                        }
                        17 ->  if (value == 0.5) {
                            extractKey(ticketArray, drawNo, value)
                        }
                    }
                }
            }
        }
    }

    /**
     * Compares each non-empty ticket with key under the first true match flag and calls addKey on
     * a match. Tickets hold a front number, " - ", then digits, while key is in display form and
     * is converted back with Utils.translateToInt and Utils.translateToEng before comparing.
     */
    fun extractKey(ticket: JsonArray<*>?, drawNo: Int?, value: Double) {
        ticket?.let {
            for (j in ticket){
                val itemNo = j as String

                if (itemNo != "") {
                    // Alphabet mode compares the front number only.
                    if (isCommonAlphabet) {
                        val itemNoAlphabet = itemNo.substringBefore(" ")
                        if (Utils.translateToInt(key).toString() == itemNoAlphabet) addKey(drawNo!!,itemNo,value)
                    } else if (isCommonAlphabetNumber1) {
                        // The slice ends at the separator index plus 3, keeping the front number,
                        // the separator and the first back digit: for "12 - 345" the separator
                        // starts at 2, giving "12 - 3".
                        val itemNoMM = itemNo.slice(IntRange(0, itemNo.indexOf(" - ") + 3))
                        val keyNumber = key.substringBefore(" ")
                        val keyAlphabet = Utils.translateToInt(keyNumber).toString()
                        val back = key.substringAfter(" - ")
                        val backItem = Utils.translateToEng(back)
                        if (keyAlphabet + " - " + backItem == itemNoMM) addKey(drawNo!!,itemNo,value)
                    } else if (isCommonAlphabetNumber2) {
                        try {
                            // Takes one more digit than the mode above, so "12 - 345" gives "12 -
                            // 34"; a ticket too short for the slice throws, is logged and is
                            // skipped.
                            val itemNoMM = itemNo.slice(IntRange(0, itemNo.indexOf(" - ") + 4))
                            val keyNumber = key.substringBefore(" ")
                            val keyAlphabet = Utils.translateToInt(keyNumber).toString()
                            val back = key.substringAfter(" - ")
                            val backItem = Utils.translateToEng(back)
                            if (keyAlphabet + " - " + backItem == itemNoMM) addKey(drawNo!!,itemNo,value)

                        }
                        catch (ex : Exception){
                            Log.e("",ex.stackTrace.toString())
                        }
                    }
                    else if (isCommonTwoNumber){
                        // Needs more than 9 characters and compares the two characters at
                        // separator index plus 2 and plus 3, along with the last character. For
                        // "12 - 34567" these are " 3" and "7"; key is sliced the same way.
                        if (itemNo.length > 9){
                            val twoDigitNo = itemNo.slice(IntRange(itemNo.indexOf(" - ")+2, itemNo.indexOf(" - ")+3))
                            val twoDigitDate = itemNo.last().toString()

                            val focusKeyTwoDigitNo = Utils.translateToEng(key.slice(IntRange(key.indexOf(" - ")+2, key.indexOf(" - ")+3)))
                            val focusKeyTwoDigitDate = Utils.translateToEng(key.last().toString())
                            if (focusKeyTwoDigitNo == twoDigitNo && focusKeyTwoDigitDate == twoDigitDate)
                                addKey(drawNo!!,itemNo,value)
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets only the draw number, raw ticket and value; ticket text, draw date and valueMM are
     * filled in later by reloadTableView after sorting.
     */
    fun addKey(drawNo : Int, ticketNo : String, value : Double) {
        val data = AnalyticsDetailData()
        data.setDrawNo(drawNo)
        data.setTicketNo(ticketNo)
        data.setValue(value)
        analysisDetailDataList.add(data)
    }

    /**
     * Hides the indicator and the blur view that covers the screen while loading.
     */
    private fun hideLoader(){
        avi.smoothToHide()
        viBlur.visibility = View.INVISIBLE
    }

    private fun showLoader(){
        avi.smoothToShow()
        viBlur.visibility = View.VISIBLE
    }

    /**
     * The up arrow enabled in onCreate acts like back.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * The ads and the pending 3 s wait are released before the activity is torn down.
     */
    override fun onDestroy() {
        if (adView != null) {
            adView!!.destroy()
        }
        interstitialAd?.destroy()
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

}
