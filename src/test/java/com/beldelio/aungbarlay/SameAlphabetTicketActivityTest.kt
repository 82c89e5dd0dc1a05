/*
 * Robolectric tests drive SameAlphabetTicketActivity as a user would and check what it hands back
 * to its caller. The add helper starts the screen, lays it out at phone size, sets the alphabet
 * directly, types the number, start and end fields key by key, then presses add. Once the screen
 * is finishing, tickets reads the ticketNo string list from its result intent. Other tests cover
 * the start-above-end alert, the confirm dialog for an equal start and end, closing, the alphabet
 * picker round trip on request code 11 and the Zawgyi labels.
 */
package com.beldelio.aungbarlay

import android.app.Activity
import android.content.DialogInterface
import android.view.Gravity
import android.widget.ListView
import android.widget.TextView
import com.google.myanmartools.TransliterateU2Z
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class SameAlphabetTicketActivityTest {

    /** Types the fields one character at a time and presses add. */
    private fun add(alphabet: String, number: String, hma: String, ahti: String): SameAlphabetTicketActivity {
        val screen = start(SameAlphabetTicketActivity::class.java)
        layout(screen)
        // Laying out first gives the button a real height, so the test fails early if the add
        // button would be clicked while it has no size.
        assertTrue(screen.btnAddSame.height > 0)
        screen.txtAlphabet.setText(alphabet)
        for ((field, text) in listOf(screen.txtNumber to number, screen.txtHma to hma, screen.txtAhti to ahti)) {
            // Appending one character per call, instead of setting the whole text, feeds each
            // keystroke to the field separately; the first test then expects the typed ASCII
            // digits to show as Myanmar digits.
            text.forEach { field.append(it.toString()) }
        }
        screen.btnAddSame.performClick()
        return screen
    }

    private fun tickets(screen: Activity): List<String>? {
        // Meant only for a screen that has closed; it returns null when the screen set no result
        // intent or no ticketNo extra.
        assertTrue(screen.isFinishing)
        return shadowOf(screen).resultIntent?.getStringArrayListExtra("ticketNo")
    }

    @Test
    fun typedDigitsTurnMyanmarAndARangeReturnsEachTicket() {
        val screen = add("ကက", "1234", "05", "12")
        assertEquals(listOf("၁၂၃၄", "၀၅", "၁၂"), listOf(screen.txtNumber, screen.txtHma, screen.txtAhti).map { it.text.toString() })
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // Start 05 and end 12 give eight tickets, one per value: the alphabet, a space, the
        // number, then the value as two Myanmar digits, from ကက ၁၂၃၄၀၅ up to ကက ၁၂၃၄၁၂.
        assertEquals((5..12).map { "ကက ၁၂၃၄" + Utils.translatetoMM("%02d".format(it)) }, tickets(screen))
    }

    @Test
    fun shortFieldsOrAStartAboveTheEndReturnNothing() {
        // An empty alphabet with a three-digit number and one-digit ends keeps the screen open
        // without showing any dialog.
        assertFalse(add("", "123", "5", "1").isFinishing)
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        assertFalse(add("ကက", "1234", "12", "05").isFinishing)
        assertEquals("\nဂဏန်း အစတန်ဖိုးသည် ဂဏန်း အဆုံးတန်ဖိုး ထက်ကြီးနေပါသဖြင့် ထည့်လို့မရပါ။",
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
    }

    @Test
    fun anEqualStartAndEndAskAndOkReturnsOneTicket() {
        val screen = add("ကက", "1234", "07", "07")
        // With start equal to end, the screen waits for confirmation; idle lets the work posted by
        // the OK button run before the result is read.
        assertFalse(screen.isFinishing)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(listOf("ကက ၁၂၃၄၀၇"), tickets(screen))
    }

    @Test
    fun closeReturnsNothing() {
        val screen = start(SameAlphabetTicketActivity::class.java)
        screen.btnClose.performClick()
        assertNull(tickets(screen))
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
    }

    @Test
    fun thePickerFillsTheAlphabetAndACancelledPickKeepsIt() {
        val screen = start(SameAlphabetTicketActivity::class.java)
        screen.btnAlphabet.performClick()
        val request = shadowOf(screen).nextStartedActivityForResult
        assertEquals(11, request.requestCode)
        assertEquals(ChooseAlphabetActivity::class.java.name, request.intent.component!!.className)

        val picker = start(ChooseAlphabetActivity::class.java, request.intent)
        val list = picker.findViewById<ListView>(R.id.lvAlphabet)
        val row = list.adapter.getView(33, null, list) as TextView
        assertEquals(listOf(66, "ကက", Gravity.CENTER), listOf(list.adapter.count, row.text.toString(), row.gravity))
        shadowOf(list).performItemClick(33)
        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        // receiveResult plays the picker's result back into the screen as its activity result.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        assertEquals("ကက", screen.txtAlphabet.text.toString())

        val cancelled = start(ChooseAlphabetActivity::class.java, request.intent)
        // Backing out of the picker gives no OK result, so the alphabet chosen earlier stays.
        cancelled.onBackPressed()
        shadowOf(screen).receiveResult(request.intent, shadowOf(cancelled).resultCode, shadowOf(cancelled).resultIntent)
        assertEquals("ကက", screen.txtAlphabet.text.toString())
    }

    @Test
    fun zawgyiFontConvertsTheLabels() {
        // commit writes synchronously, so the activity created next already sees the Zawgyi
        // choice.
        prefs().edit().putString("selectedFont", "Zawgyi").commit()
        val screen = start(SameAlphabetTicketActivity::class.java)
        val zg = TransliterateU2Z("Unicode to Zawgyi")
        assertEquals(listOf("အက္ခရာတူ လက်မှတ်များ ထည့်ရန်", "ဂဏန်း အစ", "ဂဏန်း အဆုံး", "ထည့်မည်").map { zg.convert(it) },
            listOf(screen.SameAlphabetTicketActivityTitle, screen.SameAlphabetTicketActivityHma, screen.SameAlphabetTicketActivityAhti, screen.btnAddSame).map { it.text.toString() })
    }
}
