/*
 * Robolectric tests pin down Utils' text and crypto helpers. The three draw label builders are
 * checked in Unicode with an empty font name and in Zawgyi as the same text run through
 * TransliterateU2Z. decrypt is checked against StartApp.encrypt, along with the Zawgyi label
 * detector.
 */
package com.beldelio.aungbarlay

import com.google.myanmartools.TransliterateU2Z
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.security.GeneralSecurityException

@RunWith(RobolectricTestRunner::class)
class UtilsTest {
    private val zg = TransliterateU2Z("Unicode to Zawgyi")

    @Test
    fun drawLabelsTurnTheMonthAndTheYear() {
        // Draws advance one month each: 13 and 25 share a month label a year apart, 26 and 27
        // follow it, and 34 falls in the next year.
        val turns = listOf(
            Triple(12, "၂၀၂၀", "ဖေဖော်ဝါရီလ"), Triple(13, "၂၀၂၀", "မတ်လ"), Triple(25, "၂၀၂၁", "မတ်လ"),
            Triple(26, "၂၀၂၁", "မေလ"), Triple(27, "၂၀၂၁", "ဇွန်လ"), Triple(34, "၂၀၂၂", "ဇန်နဝါရီလ"),
        )
        for ((draw, year, month) in turns) {
            val no = Utils.translatetoMM(draw.toString())
            // The day is the Myanmar digit one behind a zero-width space, the same for every draw.
            val date = "$month(\u200b၁)ရက်နေ့"
            val text = Triple("အကြိမ်ရေ \u2212 ($no)ကြိမ်မြောက်", "$year ခုနှစ်\u104a $date", "$no ကြိမ်\u104b $date\u104b $year ခုနှစ်")
            assertEquals(text, Utils.getDrawText(draw, ""))
            assertEquals(Triple(zg.convert(text.first), zg.convert(text.second), zg.convert(text.third)), Utils.getDrawText(draw, "Zawgyi"))
            val text2 = "($no)ကြိမ်မြောက်ထီပေါက်\u1005\u1025\u103a"
            assertEquals(listOf(text2, zg.convert(text2)), listOf("", "Zawgyi").map { Utils.getDrawText2(draw, it) })
            val analytics = "$date\u104b $year ခုနှစ်\u104b\n($no)ကြိမ်မြောက်\u104b"
            assertEquals(listOf(analytics, zg.convert(analytics)), listOf("", "Zawgyi").map { Utils.getDrawTextAnalytics(draw, it) })
        }
    }

    @Test
    fun decryptReadsWhatWasEncryptedAndFailsOnAWrongKey() {
        val line = StartApp.encrypt("{\"drawNo\":5}", "0123456789abcdef and more", "iv")
        // Key and IV are fitted to 16 bytes, so only the first 16 bytes of the key count.
        assertEquals("{\"drawNo\":5}", Utils.decrypt(line, "0123456789abcdef", "iv"))
        // A wrong key makes decrypt throw rather than return text.
        assertThrows(GeneralSecurityException::class.java) { Utils.decrypt(line, "another key", "iv") }
    }

    @Test
    fun isLabelZawgyiTellsZawgyiFromUnicode() {
        val label = "ဂဏန်း အစတန်ဖိုးနှင့် ဂဏန်း အဆုံးတန်ဖိုးတူညီနေပါသည်"
        assertFalse(Utils.isLabelZawgyi(label))
        // The same label after conversion to Zawgyi is detected as Zawgyi.
        assertTrue(Utils.isLabelZawgyi(zg.convert(label)))
    }
}
