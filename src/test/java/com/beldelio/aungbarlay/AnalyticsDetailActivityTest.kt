/*
 * Opens AnalyticsDetailActivity with the extras that showDetail sends. For the two-number key over
 * all prizes it checks the header labels, that the key button fits its text, and three tickets in
 * newest-draw-first order with their value wording and draw text. Opened again with index 6 and
 * the Zawgyi font, only the 15000 ticket remains, converted, and the visit counter stands at 2.
 * The second test reports an interstitial failure and checks that the list is filled only once.
 */
package com.beldelio.aungbarlay

import android.content.Intent
import com.facebook.ads.InterstitialAdListener
import com.google.myanmartools.TransliterateU2Z
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // measures the key buttons' text for real
class AnalyticsDetailActivityTest {

    @Test
    fun listsTheKeysTicketsNewestDrawFirstAndCountsEachVisit() {
        StartApp.writeResults(app, StartApp.RESULTS, StartApp.KEY, StartApp.IV)
        // Matches the three tickets that start with 3 and end with 8: one in draw 6 and two in
        // draw 5.
        val intent = Intent().putExtra("docKey", StartApp.KEY).putExtra("docIV", StartApp.IV)
            .putExtra("key", "## - ၃####၈").putExtra("isCommonTwoNumber", true).putExtra("selectedIndex", 0)
            .putExtra("prizeType", "ဆုအားလုံး").putExtra("occurrence", 3).putExtra("percentage", "50.00%").putExtra("keyValueWidth", 110)
        val detail = runDetail(intent)
        assertEquals(listOf("ဆုအားလုံး", "## - ၃####၈", "3", "50.00%"),
            listOf(detail.lblPrizeTypeDetail, detail.btnKeyDetail, detail.lblOccurrenceDetail, detail.lblPercentageDetail).map { it.text.toString() })
        val key = detail.btnKeyDetail
        assertTrue(key.paddingTop + key.layout.height + key.paddingBottom <= key.height)
        val list = detail.recyclerView
        // Each ticket is rewritten as its alphabet and Myanmar digits, draw 6 before draw 5.
        assertEquals(listOf("က - ၃၄၅၆၇၈", "ဌ - ၃၄၅၆၇၈", "ဌ - ၃၉၀၆၇၈"), texts(list, R.id.lblTicketNo))
        assertEquals(listOf("ကျပ်(၅)သောင်းဆု", "ကျပ်သိန်း(၁၅၀၀၀)ဆု", "ကျပ်(၃)သိန်းဆု"), texts(list, R.id.lblPrizeValue))
        assertEquals(listOf(6, 5, 5).map { Utils.getDrawTextAnalytics(it, "") }, texts(list, R.id.lblDrawDate))

        prefs().edit().putString("selectedFont", "Zawgyi").commit()
        val zg = TransliterateU2Z("Unicode to Zawgyi")
        // putExtra replaces selectedIndex on the same intent, so this second visit differs only in
        // its filter and font.
        val thousands = runDetail(intent.putExtra("selectedIndex", 6)).recyclerView
        assertEquals(listOf("ဌ - ၃၄၅၆၇၈"), texts(thousands, R.id.lblTicketNo))
        assertEquals(listOf(zg.convert("ကျပ်သိန်း(၁၅၀၀၀)ဆု")), texts(thousands, R.id.lblPrizeValue))
        assertEquals(listOf(Utils.getDrawTextAnalytics(5, "Zawgyi")), texts(thousands, R.id.lblDrawDate))
        // Two visits in this test leave the counter at 2.
        assertEquals(2, prefs().getInt("analyticNoGeneratorCount", 0))
    }

    @Test
    fun anInterstitialThatFailsToLoadShowsTheTicketsOnce() {
        StartApp.writeResults(app, StartApp.RESULTS, StartApp.KEY, StartApp.IV)
        val intent = Intent().putExtra("docKey", StartApp.KEY).putExtra("docIV", StartApp.IV)
            .putExtra("key", "ဌ").putExtra("isCommonAlphabet", true).putExtra("selectedIndex", 0)
        // InterstitialListener is a nested class of the screen, so it is built by reflection with
        // the activity as its only constructor argument.
        val detail = start(AnalyticsDetailActivity::class.java, intent)
        // The ad service reports the failure to the screen's listener before the 3 s wait ends.
        val listener = Class.forName(AnalyticsDetailActivity::class.java.name + "\$InterstitialListener").declaredConstructors[0]
        (listener.apply { isAccessible = true }.newInstance(detail) as InterstitialAdListener).onError(null, null)
        awaitList(detail)
        idle(3)
        Thread.sleep(1_000) // time for a second fill of the list
        idle()
        // Three rows, not six, and a single item decoration show that the list was filled only
        // once.
        assertEquals(listOf(3, 3, 1), listOf(detail.analysisDetailDataList.size, detail.recyclerView.adapter!!.itemCount,
            detail.recyclerView.itemDecorationCount))
    }
}
