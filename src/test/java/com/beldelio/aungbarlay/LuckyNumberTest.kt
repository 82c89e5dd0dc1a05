/*
 * Drives the lucky-number screen. calculate presses the button and returns the result panel's
 * visibility, which stays INVISIBLE until both a date and a gender are chosen. A calculation first
 * shows the blur and then the panel, whose labels must match the ranges that assertLuck checks,
 * and the close button hides both. Separately, dismissing the interstitial through
 * LuckyNumberInterstitialListener must show a result on its own.
 */
package com.beldelio.aungbarlay

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDatePickerDialog

@RunWith(RobolectricTestRunner::class)
class LuckyNumberTest {

    private fun calculate(screen: LuckyNumber): Int {
        screen.btnCalculate.performClick()
        idle(2)
        return screen.luckyConstraint.visibility
    }

    /** The result holds Myanmar numbers in the ranges that showResult draws from. */
    private fun assertLuck(screen: LuckyNumber) {
        val luck1 = Regex("([၀-၉]+) အစ ([၀-၉]+) အဆုံး").matchEntire(screen.lblLuck1.text)!!.groupValues
        // The separator is U+2212, the minus sign, not a hyphen. Group 1 is an alphabet and group
        // 2 is a run of Myanmar digits.
        val luck2 = Regex("(.+) \u2212 ([၀-၉]+)######").matchEntire(screen.lblLuck2.text)!!.groupValues
        val numbers = listOf(luck1[1], luck1[2], luck2[2]).map { Utils.translateToEng(it).toInt() }
        // The first number is 1..10, the second 0..10 and the third 1..10.
        assertTrue(numbers[0] in 1..10 && numbers[1] in 0..10 && numbers[2] in 1..10)
        assertTrue(Utils.translateToInt(luck2[1]) in 1..39)
    }

    @Test
    fun calculatesOnceADateAndAGenderAreChosen() {
        val screen = start(LuckyNumber::class.java)
        layout(screen)
        assertTrue(screen.btnCalculate.height > 0)
        // With no date and no gender chosen, nothing is shown.
        assertEquals(View.INVISIBLE, calculate(screen))

        // Accepting the dialog without changing it keeps its starting date.
        screen.btnDOB.performClick()
        (ShadowDatePickerDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("09/10/1993", screen.txtDOB.text.toString())
        assertEquals(View.INVISIBLE, calculate(screen))
        // The label stays empty, so no result was produced without a gender.
        assertEquals("", screen.lblLuck1.text.toString())

        screen.imgFemale.performClick()
        // The chosen gender is at full opacity and the other at half.
        assertEquals(listOf(1f, 0.5f), listOf(screen.imgFemale.alpha, screen.imgMale.alpha))
        screen.imgMale.performClick()
        assertEquals(listOf(0.5f, 1f), listOf(screen.imgFemale.alpha, screen.imgMale.alpha))

        screen.btnCalculate.performClick()
        idle()
        // The blur appears first and the panel only after a later step.
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE), listOf(screen.viBlurLuckyNumber.visibility, screen.luckyConstraint.visibility))
        idle(1)
        assertEquals(View.VISIBLE, screen.luckyConstraint.visibility)
        assertLuck(screen)

        screen.btnCloseLuckyNumber.performClick()
        assertEquals(listOf(View.INVISIBLE, View.INVISIBLE), listOf(screen.viBlurLuckyNumber.visibility, screen.luckyConstraint.visibility))
    }

    @Test
    fun dismissingTheInterstitialShowsAResult() {
        val screen = start(LuckyNumber::class.java)
        // The listener ignores its Ad argument, and no date or gender was chosen before a result
        // appears.
        LuckyNumberInterstitialListener(screen).onInterstitialDismissed(null)
        idle(1)
        assertEquals(View.VISIBLE, screen.luckyConstraint.visibility)
        assertLuck(screen)
    }
}
