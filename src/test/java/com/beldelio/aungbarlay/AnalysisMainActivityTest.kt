/*
 * Opens the analysis menu with docKey "k" and docIV "v" and presses each button. Each of the four
 * analysis buttons must be laid out and carry its string-resource label. Each must start
 * AnalyticsActivity with that label as the description, the key and IV unchanged, and exactly one
 * mode flag set. The lucky-number button must start LuckyNumber. With the "Zawgyi" font saved, all
 * five labels and the title must come out converted.
 */
package com.beldelio.aungbarlay

import android.content.Intent
import com.google.myanmartools.TransliterateU2Z
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnalysisMainActivityTest {
    private val labels = listOf(R.string.btnFrequentAlphabets, R.string.btnAlphabetNumber1, R.string.btnAlphabetNumber2, R.string.btnNumbers)
    private fun open() = start(AnalysisMainActivity::class.java, Intent().putExtra("docKey", "k").putExtra("docIV", "v"))

    @Test
    fun eachButtonStartsItsScreen() {
        val menu = open()
        layout(menu)
        // The flags are listed in button order, so for button i only flag i is expected true. For
        // the second button that is [false, true, false, false].
        val flags = listOf("isCommonAlphabet", "isCommonAlphabetNumber1", "isCommonAlphabetNumber2", "isCommonTwoNumber")
        listOf(menu.btnFrequentAlphabets, menu.btnAlphabetNumber1, menu.btnAlphabetNumber2, menu.btnNumbers).forEachIndexed { i, button ->
            assertTrue(button.isShown && button.height > 0)
            assertEquals(menu.getString(labels[i]), button.text.toString())
            button.performClick()
            val intent = nextStarted(menu)
            assertEquals(AnalyticsActivity::class.java.name, intent.component!!.className)
            assertEquals(listOf(menu.getString(labels[i]), "k", "v"),
                listOf("lblAnalyticDescription", "docKey", "docIV").map { intent.getStringExtra(it) })
            assertEquals(flags.map { it == flags[i] }, flags.map { intent.getBooleanExtra(it, false) })
        }
        // The fifth button is checked on its own: only the started screen is compared, not its
        // extras.
        assertTrue(menu.btnLuckyNumber.isShown && menu.btnLuckyNumber.height > 0)
        menu.btnLuckyNumber.performClick()
        assertEquals(LuckyNumber::class.java.name, nextStarted(menu).component!!.className)
    }

    @Test
    fun zawgyiFontConvertsTheLabelsAndTheTitle() {
        // The font is saved before the menu opens so that it is already set when the screen
        // starts.
        prefs().edit().putString("selectedFont", "Zawgyi").commit()
        val menu = open()
        val zg = TransliterateU2Z("Unicode to Zawgyi")
        // The fifth label is a literal rather than a string resource and is appended after the
        // four resource labels.
        assertEquals((labels.map { menu.getString(it) } + "ကံကောင်းဂဏန်း").map { zg.convert(it) },
            listOf(menu.btnFrequentAlphabets, menu.btnAlphabetNumber1, menu.btnAlphabetNumber2, menu.btnNumbers, menu.btnLuckyNumber).map { it.text.toString() })
        // The title is compared against a fixed sequence of code points rather than converted
        // during the test.
        assertEquals("\u1021\u1031\u1015\u102b\u1000\u1039\u1021\u1019\u103a\u102c\u1038\u1006\u1036\u102f\u1038", menu.supportActionBar!!.title)
    }
}
