/*
 * Holds stateless helpers in one object: ad placement constants, a font preference read, AES
 * decryption of Base64 text, mappings between integers or ASCII digits and Myanmar characters, and
 * builders of draw labels. The label builders share one path: the draw number becomes Myanmar
 * digits through translatetoMM, getDrawMonthBy and getDrawYearBy derive month and year text from
 * that same number, the pieces are joined, and when the font argument equals "Zawgyi" the finished
 * text goes through TransliterateU2Z. The public decrypt fits key and IV to 16 bytes before the
 * private overload runs the cipher. Nothing is cached, so each call does all its work again.
 */
package com.beldelio.aungbarlay

import android.content.Context
import android.util.Base64
import com.google.myanmartools.TransliterateU2Z
import com.google.myanmartools.ZawgyiDetector
import java.io.IOException
import java.text.DecimalFormat
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * A Kotlin object, so every helper is reached as Utils.x and no field holds mutable state between
 * calls.
 */
object Utils {

    /**
     * Placement ID strings, one per screen and ad format (interstitial, normal banner, large
     * banner); being const, their values are inlined wherever they are referenced.
     */
    const val ANALYTICS_INTERSTITIAL = "YOUR_PLACEMENT_ID_ANALYTICS_INTERSTITIAL"
    const val HOME_BANNER_NORMAL = "YOUR_PLACEMENT_ID_HOME_BANNER_NORMAL"

    const val ANALYTICS_BANNER_NORMAL = "YOUR_PLACEMENT_ID_ANALYTICS_BANNER_NORMAL"
    const val ANALYTICS_DETAIL_BANNER_NORMAL = "YOUR_PLACEMENT_ID_ANALYTICS_DETAIL_BANNER_NORMAL"

    const val LUCKY_BANNER_LARGE = "YOUR_PLACEMENT_ID_LUCKY_BANNER_LARGE"
    const val STATISTICS_BANNER_LARGE = "YOUR_PLACEMENT_ID_STATISTICS_BANNER_LARGE"
    const val CONTENT_BANNER_LARGE = "YOUR_PLACEMENT_ID_CONTENT_BANNER_LARGE"
    const val INDIVIDUAL_BANNER_LARGE = "YOUR_PLACEMENT_ID_INDIVIDUAL_BANNER_LARGE"
    const val WINNING_BANNER_LARGE = "YOUR_PLACEMENT_ID_WINNING_BANNER_LARGE"
    const val NOT_WINNING_BANNER_LARGE = "YOUR_PLACEMENT_ID_NOT_WINNING_BANNER_LARGE"
    const val SAME_BANNER_LARGE = "YOUR_PLACEMENT_ID_SAME_BANNER_LARGE"
    const val DIFFERENT_BANNER_LARGE = "YOUR_PLACEMENT_ID_DIFFERENT_BANNER_LARGE"
    const val DRAWNO_BANNER_LARGE = "YOUR_PLACEMENT_ID_DRAWNO_BANNER_LARGE"


    const val WINNING_INTERSTITIAL = "YOUR_PLACEMENT_ID_WINNING_INTERSTITIAL"

    /**
     * Reads the "selectedFont" key from the private "beldelio" preferences file; a missing key
     * returns the "" default, so the non-null assertion does not fire in that case.
     */
    fun getSelectedFont(context: Context): String {
        val prefs = context.getSharedPreferences("beldelio", Context.MODE_PRIVATE)
        return prefs.getString("selectedFont", "")!!
    }

    /**
     * Runs AES in CBC mode with PKCS5 padding over the whole ciphertext in one doFinal call; a
     * wrong key, IV or corrupt input surfaces as an exception from the cipher rather than a null
     * or empty result.
     */
    private fun decrypt(
        cipherText: ByteArray,
        key: ByteArray, initialVector: ByteArray
    ): ByteArray {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(
            Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"),
            IvParameterSpec(initialVector)
        )
        return cipher.doFinal(cipherText)
    }

    /**
     * Fits the string's UTF-8 bytes into exactly 16 bytes, which selects AES-128: longer input is
     * cut after 16 bytes, and shorter input leaves the trailing bytes at the array's zero default.
     */
    private fun getKeyBytes(keyString: String): ByteArray {
        val bKey = ByteArray(16)
        val keyBytes = keyString.toByteArray()
        System.arraycopy(keyBytes, 0, bKey, 0, Math.min(keyBytes.size, bKey.size))
        return bKey
    }

    /**
     * Same fitting as getKeyBytes, since CBC needs an IV of exactly one 16-byte block.
     */
    private fun getIvBytes(ivString: String): ByteArray {
        val bIv = ByteArray(16)
        val ivBytes = ivString.toByteArray()
        System.arraycopy(ivBytes, 0, bIv, 0, Math.min(ivBytes.size, bIv.size))
        return bIv
    }

    /**
     * Decodes the Base64 text, derives key and IV bytes, decrypts, and builds the result string
     * from the plain bytes with Kotlin's UTF-8 default; malformed Base64 makes Base64.decode throw
     * before any cipher work starts.
     */
    fun decrypt(encryptedText: String, key: String, iv: String): String {
        val cipherText = Base64.decode(encryptedText, Base64.DEFAULT)
        val keyBytes = getKeyBytes(key)
        val ivBytes = getIvBytes(iv)
        val decryptedTextBytes = decrypt(cipherText, keyBytes, ivBytes)
        return String(decryptedTextBytes)
    }


    fun translateToMMAlphabet(number: Int): String {
        var alphabet = ""
        when (number) {
            1 -> alphabet = "\u1000"
            2 -> alphabet = "\u1001"
            3 -> alphabet = "\u1002"
            4 -> alphabet = "\u1003"
            5 -> alphabet = "\u1004"
            6 -> alphabet = "\u1005"
            7 -> alphabet = "\u1006"
            8 -> alphabet = "\u1007"
            9 -> alphabet = "\u1008"
            10 -> alphabet = "\u100a"
            11 -> alphabet = "\u100b"
            12 -> alphabet = "\u100c"
            13 -> alphabet = "\u100d"
            14 -> alphabet = "\u100e"
            15 -> alphabet = "\u100f"
            16 -> alphabet = "\u1010"
            17 -> alphabet = "\u1011"
            18 -> alphabet = "\u1012"
            19 -> alphabet = "\u1013"
            20 -> alphabet = "\u1014"
            21 -> alphabet = "\u1015"
            22 -> alphabet = "\u1016"
            23 -> alphabet = "\u1017"
            24 -> alphabet = "\u1018"
            25 -> alphabet = "\u1019"
            26 -> alphabet = "\u101a"
            27 -> alphabet = "\u101b"
            28 -> alphabet = "\u101c"
            29 -> alphabet = "\u101d"
            30 -> alphabet = "\u101e"
            31 -> alphabet = "\u101f"
            32 -> alphabet = "\u1020"
            33 -> alphabet = "\u1021"
            34 -> alphabet = "\u1000\u1000"
            35 -> alphabet = "\u1000\u1001"
            36 -> alphabet = "\u1000\u1002"
            37 -> alphabet = "\u1000\u1003"
            38 -> alphabet = "\u1000\u1004"
            39 -> alphabet = "\u1000\u1005"
            40 -> alphabet = "\u1000\u1006"
            41 -> alphabet = "\u1000\u1007"
            42 -> alphabet = "\u1000\u1008"
            43 -> alphabet = "\u1000\u100a"
            44 -> alphabet = "\u1000\u100b"
            45 -> alphabet = "\u1000\u100c"
            46 -> alphabet = "\u1000\u100d"
            47 -> alphabet = "\u1000\u100e"
            48 -> alphabet = "\u1000\u100f"
            49 -> alphabet = "\u1000\u1010"
            50 -> alphabet = "\u1000\u1011"
            51 -> alphabet = "\u1000\u1012"
            52 -> alphabet = "\u1000\u1013"
            53 -> alphabet = "\u1000\u1014"
            54 -> alphabet = "\u1000\u1015"
            55 -> alphabet = "\u1000\u1016"
            56 -> alphabet = "\u1000\u1017"
            57 -> alphabet = "\u1000\u1018"
            58 -> alphabet = "\u1000\u1019"
            59 -> alphabet = "\u1000\u101a"
            60 -> alphabet = "\u1000\u101b"
            61 -> alphabet = "\u1000\u101c"
            62 -> alphabet = "\u1000\u101d"
            63 -> alphabet = "\u1000\u101e"
            64 -> alphabet = "\u1000\u101f"
            65 -> alphabet = "\u1000\u1020"
            66 -> alphabet = "\u1000\u1021"
        }
        return alphabet
    }

    /**
     * Exact inverse of translateToMMAlphabet for 1 to 66, so
     * translateToInt(translateToMMAlphabet(n)) == n in that range; any string outside the table,
     * including "", returns 0.
     */
    fun translateToInt(alphabet: String): Int {
        var int = 0
        when (alphabet) {
            "\u1000" -> int = 1
            "\u1001" -> int = 2
            "\u1002" -> int = 3
            "\u1003" -> int = 4
            "\u1004" -> int = 5
            "\u1005" -> int = 6
            "\u1006" -> int = 7
            "\u1007" -> int = 8
            "\u1008" -> int = 9
            "\u100a" -> int = 10
            "\u100b" -> int = 11
            "\u100c" -> int = 12
            "\u100d" -> int = 13
            "\u100e" -> int = 14
            "\u100f" -> int = 15
            "\u1010" -> int = 16
            "\u1011" -> int = 17
            "\u1012" -> int = 18
            "\u1013" -> int = 19
            "\u1014" -> int = 20
            "\u1015" -> int = 21
            "\u1016" -> int = 22
            "\u1017" -> int = 23
            "\u1018" -> int = 24
            "\u1019" -> int = 25
            "\u101a" -> int = 26
            "\u101b" -> int = 27
            "\u101c" -> int = 28
            "\u101d" -> int = 29
            "\u101e" -> int = 30
            "\u101f" -> int = 31
            "\u1020" -> int = 32
            "\u1021" -> int = 33
            "\u1000\u1000" -> int = 34
            "\u1000\u1001" -> int = 35
            "\u1000\u1002" -> int = 36
            "\u1000\u1003" -> int = 37
            "\u1000\u1004" -> int = 38
            "\u1000\u1005" -> int = 39
            "\u1000\u1006" -> int = 40
            "\u1000\u1007" -> int = 41
            "\u1000\u1008" -> int = 42
            "\u1000\u100a" -> int = 43
            "\u1000\u100b" -> int = 44
            "\u1000\u100c" -> int = 45
            "\u1000\u100d" -> int = 46
            "\u1000\u100e" -> int = 47
            "\u1000\u100f" -> int = 48
            "\u1000\u1010" -> int = 49
            "\u1000\u1011" -> int = 50
            "\u1000\u1012" -> int = 51
            "\u1000\u1013" -> int = 52
            "\u1000\u1014" -> int = 53
            "\u1000\u1015" -> int = 54
            "\u1000\u1016" -> int = 55
            "\u1000\u1017" -> int = 56
            "\u1000\u1018" -> int = 57
            "\u1000\u1019" -> int = 58
            "\u1000\u101a" -> int = 59
            "\u1000\u101b" -> int = 60
            "\u1000\u101c" -> int = 61
            "\u1000\u101d" -> int = 62
            "\u1000\u101e" -> int = 63
            "\u1000\u101f" -> int = 64
            "\u1000\u1020" -> int = 65
            "\u1000\u1021" -> int = 66
        }
        return int
    }


    fun translateToEng(number: String): String {
        return number.replace("\u1041", "1").replace("\u1042", "2").replace("\u1043", "3").replace("\u1044", "4").replace("\u1045", "5").replace("\u1046", "6")
                .replace("\u1047", "7").replace("\u1048", "8").replace("\u1049", "9").replace("\u1040", "0")
    }

    fun translatetoMM(number: String): String {
        return number.replace("1", "\u1041").replace("2", "\u1042").replace("3", "\u1043").replace("4", "\u1044").replace("5", "\u1045").replace("6", "\u1046")
                .replace("7", "\u1047").replace("8", "\u1048").replace("9", "\u1049").replace("0", "\u1040")
    }

    /**
     * Folds the draw number into a month slot: above 25 it first adds one, then reduces values
     * above 12 modulo 12. Draw 25 gives 25 % 12 = 1, while draw 26 becomes 27 % 12 = 3, so slot 2
     * is passed over once; draw 12 stays 12 and draw 24 gives 0, and both fall to the else branch,
     * as do zero and negative numbers.
     */
    fun getDrawMonthBy(drawNo: Int): String {
        var drawNo = drawNo
        var drawMonth = ""
        if(drawNo > 25) {
            drawNo += 1
        }
        if (drawNo > 12) {
            drawNo %= 12
        }
        when (drawNo) {
            1 -> drawMonth = "မတ်လ(\u200b၁)ရက်နေ့"
            2 -> drawMonth = "\u200bဧပြီလ(၁)ရက်နေ့"
            3 -> drawMonth = "မေလ(\u200b၁)ရက်နေ့"
            4 -> drawMonth = "ဇွန်လ(\u200b၁)ရက်နေ့"
            5 -> drawMonth = "ဇူလိုင်လ(\u200b၁)ရက်နေ့"
            6 -> drawMonth = "\u200b\u1029\u1002\u102f\u1010\u103a\u101c(\u200b\u1041)\u101b\u1000\u103a\u1014\u1031\u1037"
            7 -> drawMonth = "စက်တင်ဘာလ(\u200b၁)ရက်နေ့"
            8 -> drawMonth = "အောက်တိုဘာလ(\u200b၁)ရက်နေ့"
            9 -> drawMonth = "နိုဝင်ဘာလ(\u200b၁)ရက်နေ့"
            10 -> drawMonth = "ဒီဇင်ဘာလ(\u200b၁)ရက်နေ့"
            11 -> drawMonth = "ဇန်နဝါရီလ(\u200b၁)ရက်နေ့"
            else -> drawMonth = "ဖေဖော်ဝါရီလ(\u200b၁)ရက်နေ့"
        }
        return drawMonth
    }

    /**
     * The year starts at 2019 and advances by one for every 12 draws, counted from draw + 1.
     * Example: draw 11 gives 12 / 12 = 1, so 2020; draw 23 gives 24 / 12 = 2, so 2021. Draws 10
     * and below stay at 2019. Above draw 25 it counts from draw + 2, skipping the slot that
     * getDrawMonthBy skips, so draw 34 (January) gives 36 / 12 = 3, so 2022.
     */
    fun getDrawYearBy(drawNo: Int): String{
        var drawYear = 2019
        if (drawNo > 10) {
            // Draw 25 gives 26 / 12 = 2 and draw 26 gives 28 / 12 = 2, so both land in 2021
            // despite the switch of offset.
            drawYear += (if (drawNo > 25) drawNo + 2 else drawNo + 1) / 12
        }
        // Returned as Myanmar digits, ready to be spliced into label text.
        return translatetoMM(drawYear.toString())
    }

    fun getDrawText(drawNo: Int, selectedfont: String): Triple<String, String, String> {
        var drawNoMM = translatetoMM(drawNo.toString())
        var drawMonth = getDrawMonthBy(drawNo)
        var drawYear = getDrawYearBy(drawNo)

        var drawText = "အကြိမ်ရေ \u2212 ("+drawNoMM+")ကြိမ်မြောက်"
        var drawTextLabel = "${drawYear} ခုနှစ်\u104a ${drawMonth}"
        var drawTextDetailLabel = "${drawNoMM} ကြိမ်\u104b ${drawMonth}\u104b ${drawYear} ခုနှစ်"

        // Conversion runs after assembly, so the Myanmar digits and month text are converted along
        // with the fixed words; any value other than exactly "Zawgyi" keeps Unicode output.
        if(selectedfont == "Zawgyi") {
            val converter = TransliterateU2Z("Unicode to Zawgyi")
            drawText = converter.convert(drawText)
            drawTextLabel = converter.convert(drawTextLabel)
            drawTextDetailLabel = converter.convert(drawTextDetailLabel)
        }

        return Triple<String, String, String>(drawText, drawTextLabel, drawTextDetailLabel)
    }

    /**
     * Builds a single-line text from the draw number alone, so no month or year is derived here.
     */
    fun getDrawText2(drawNo: Int, selectedfont: String): String {
        var drawNoMM = translatetoMM(drawNo.toString())

        var drawText = "("+drawNoMM+")ကြိမ်မြောက်ထီပေါက်\u1005\u1025\u103a"

        if(selectedfont == "Zawgyi") {
            val converter = TransliterateU2Z("Unicode to Zawgyi")
            drawText = converter.convert(drawText)
        }

        return drawText
    }

    /**
     * Puts month and year first, then a line break, then the draw number, all as one string for a
     * two-line display.
     */
    fun getDrawTextAnalytics(drawNo: Int, selectedfont: String): String {
        var drawNoMM = translatetoMM(drawNo.toString())
        var drawMonth = getDrawMonthBy(drawNo)
        var drawYear = getDrawYearBy(drawNo)


        var drawTextLabel = "${drawMonth}\u104b ${drawYear} ခုနှစ်\u104b\n("+drawNoMM+")ကြိမ်မြောက်\u104b"

        if(selectedfont == "Zawgyi") {
            val converter = TransliterateU2Z("Unicode to Zawgyi")
            drawTextLabel = converter.convert(drawTextLabel)
        }

        return drawTextLabel
    }

    /**
     * Multiplies before dividing so the result is already a percentage, then formats with two
     * fixed decimals using the default locale's symbols; for example 7 of 30 gives 700 / 30 =
     * 23.333, shown as "23.33%". A zero total divides in floating point and yields DecimalFormat's
     * infinity or NaN text instead of throwing.
     */
    fun getPercentage(totalOccurrence: Int, occurrence: Int): String {
        return DecimalFormat("0.00").format((occurrence * 100).toDouble() / totalOccurrence.toDouble()).toString() + "%"
    }

    fun isLabelZawgyi(text: String): Boolean {
        try {
            // A missing model resource turns into an IOException here, which the catch below
            // rethrows as an unchecked RuntimeException, so callers never see a checked exception.
            val inputStream = ZawgyiDetector::class.java.getResourceAsStream("/com/google/myanmartools/zawgyiUnicodeModel.dat")
                    ?: throw IOException("Model file zawgyiUnicodeModel.dat not found")
            // use closes the stream even though the return happens inside the lambda, because use
            // is inline and runs its cleanup on that return.
            inputStream.use { `in` -> val model = ZawgyiDetector()

                val zgRatio = 0.9

                val confidence = model.getZawgyiProbability(text, false)

                // Text counts as Zawgyi only when the detector's probability is strictly above
                // 0.9; exactly 0.9 returns false.
                return confidence > zgRatio
            }
        } catch (e: IOException) {
            throw RuntimeException("Could not load Markov model from resource file", e)
        }

    }
}
