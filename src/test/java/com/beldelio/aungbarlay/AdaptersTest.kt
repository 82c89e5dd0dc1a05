/*
 * Renders single rows of the two list adapters against a plain activity. WinningListAdapter gets
 * one ticket with three values, once with no font and once with "Zawgyi". Every row must show the
 * ticket in Myanmar form, while the value label takes a wording that depends on the value's range
 * and is converted under Zawgyi. DrawNoListAdapter rows must be centred only when its flag is
 * true.
 */
package com.beldelio.aungbarlay

import android.app.Activity
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.google.myanmartools.TransliterateU2Z
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdaptersTest {
    private val activity = start(Activity::class.java)

    @Test
    fun winningRowsShowTheTicketAndTheWordingOfEachValueRange() {
        val wording = listOf("ကျပ်သိန်း(၁၅၀၀၀)ဆု", "ကျပ်(၃)သိန်းဆု", "ကျပ်(၂)သောင်းဆု")
        val zg = TransliterateU2Z("Unicode to Zawgyi")
        for ((font, expected) in listOf("" to wording, "Zawgyi" to wording.map { zg.convert(it) })) {
            // The same ticket sits at every position, so only the value label differs across the
            // three rows.
            val adapter = WinningListAdapter(activity, arrayListOf("12 - 345678", "12 - 345678", "12 - 345678"), arrayListOf(15000.0, 3.0, 0.2), font)
            val rows = (0..2).map { adapter.getView(it, null, FrameLayout(activity)) }
            assertEquals(List(3) { "ဌ ၃၄၅၆၇၈" }, rows.map { it.findViewById<TextView>(R.id.lblWinningNumber).text.toString() })
            assertEquals(expected, rows.map { it.findViewById<TextView>(R.id.lblWinningValue).text.toString() })
        }
    }

    @Test
    fun drawNumberRowsAreCentredOnlyWhenAsked() {
        for (centre in listOf(true, false)) {
            val row = DrawNoListAdapter(activity, arrayListOf("(၁)", "(၂)"), centre).getView(1, null, FrameLayout(activity)) as TextView
            assertEquals(listOf("(၂)", centre), listOf(row.text.toString(), row.gravity == Gravity.CENTER))
        }
    }
}
