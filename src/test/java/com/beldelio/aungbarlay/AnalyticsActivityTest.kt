/*
 * Writes StartApp.RESULTS, opens AnalyticsActivity from each menu button and reads the rows as
 * "key count percentage". For every mode it checks the counts and their order, that the first key
 * button is tall enough for its text, and that tapping the key opens a detail listing as many
 * tickets as the count. It also checks the prize filters at indexes 6 and 14 and every extra sent
 * for the top alphabet row. Finally, missing or empty results must give an empty list.
 */
package com.beldelio.aungbarlay

import android.content.Intent
import android.widget.Button
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // measures the key buttons' text for real
class AnalyticsActivityTest {

    /**
     * The mode flags reach AnalyticsActivity only through the intent that the menu button started,
     * so each mode is opened through the menu.
     */
    private fun open(button: (AnalysisMainActivity) -> Button): AnalyticsActivity {
        val intent = Intent().putExtra("docKey", StartApp.KEY).putExtra("docIV", StartApp.IV)
        val menu = start(AnalysisMainActivity::class.java, intent)
        button(menu).performClick()
        return start(AnalyticsActivity::class.java, nextStarted(menu))
    }

    /** Chooses prize type [index] and reads the rows as "key count percentage". */
    private fun rows(screen: AnalyticsActivity, index: Int): List<String> {
        // Changing the selection is what makes the screen recount through showRows.
        screen.spPrizeType.setSelection(index)
        idle()
        layout(screen)
        val columns = listOf(R.id.btnKey, R.id.tvOccurrences, R.id.tvPercentage).map { texts(screen.recyclerView, it) }
        // Joins the three columns row by row, so each column is expected to have the same number
        // of entries.
        return columns[0].indices.map { row -> columns.joinToString(" ") { it[row] } }
    }

    @Test
    fun countsTheKeysOfEachModeAndOpensTheirTickets() {
        // Written before any screen opens, because loadPrizes reads the file only once, in
        // onCreate.
        StartApp.writeResults(app, StartApp.RESULTS, StartApp.KEY, StartApp.IV)
        // The six tickets in RESULTS are all counted, and three of them have alphabet 12, so the
        // top alphabet row is 3 of 6, or 50.00%.
        val modes = listOf<Pair<(AnalysisMainActivity) -> Button, List<String>>>(
            { m: AnalysisMainActivity -> m.btnFrequentAlphabets } to listOf("ဌ 3 50.00%", "ကက 1 16.67%", "က 1 16.67%", "ကအ 1 16.67%"),
            { m: AnalysisMainActivity -> m.btnAlphabetNumber1 } to listOf("ဌ - ၃ 2 33.33%", "ကက - ၃ 1 16.67%", "ဌ - ၈ 1 16.67%", "က - ၃ 1 16.67%", "ကအ - ၀ 1 16.67%"),
            { m: AnalysisMainActivity -> m.btnAlphabetNumber2 } to listOf("ဌ - ၃၄ 1 16.67%", "ကက - ၃၀ 1 16.67%", "ဌ - ၃၉ 1 16.67%", "ဌ - ၈၄ 1 16.67%", "က - ၃၄ 1 16.67%", "ကအ - ၀၁ 1 16.67%"),
            { m: AnalysisMainActivity -> m.btnNumbers } to listOf("## - ၃####၈ 3 50.00%", "## - ၃####၁ 1 16.67%", "## - ၈####၀ 1 16.67%", "## - ၀####၅ 1 16.67%"),
        )
        for ((button, expected) in modes) {
            val screen = open(button)
            assertEquals(expected, rows(screen, 0))
            val key = screen.recyclerView.getChildAt(0).findViewById<Button>(R.id.btnKey)
            // The text's height plus padding fitting inside the button shows that keyValueWidth
            // for the mode is wide enough.
            assertTrue(key.paddingTop + key.layout.height + key.paddingBottom <= key.height)
            key.performClick()
            val detail = runDetail(nextStarted(screen))
            // Takes the count from the expected row. "## - ၃####၈ 3 50.00%" splits into five
            // words; dropping the last leaves "3" at the end.
            assertEquals(expected[0].split(" ").dropLast(1).last().toInt(), detail.recyclerView.adapter!!.itemCount)
        }

        val screen = open { it.btnFrequentAlphabets }
        // Index 6 keeps the 15000 and 10000 prizes, whose single tickets both have alphabet 12.
        assertEquals(listOf("ဌ 2 100.00%"), rows(screen, 6))
        // Index 14 is the 3.0 prize, with one ticket each for alphabets 34 and 12.
        assertEquals(listOf("ကက 1 50.00%", "ဌ 1 50.00%"), rows(screen, 14))
        // Going back to all prizes puts the three-count row first again before it is tapped.
        rows(screen, 0)
        screen.recyclerView.getChildAt(0).findViewById<Button>(R.id.btnKey).performClick()
        val intent = nextStarted(screen)
        assertEquals(AnalyticsDetailActivity::class.java.name, intent.component!!.className)
        assertEquals(listOf(StartApp.KEY, StartApp.IV, "ဆုအားလုံး", "ဌ", "50.00%"),
            listOf("docKey", "docIV", "prizeType", "key", "percentage").map { intent.getStringExtra(it) })
        // Alphabet mode sends 3 occurrences, index 0 and a key width of 45.
        assertEquals(listOf(3, 0, 45), listOf("occurrence", "selectedIndex", "keyValueWidth").map { intent.getIntExtra(it, -1) })
        assertEquals(listOf(true, false, false, false),
            listOf("isCommonAlphabet", "isCommonAlphabetNumber1", "isCommonAlphabetNumber2", "isCommonTwoNumber").map { intent.getBooleanExtra(it, false) })
    }

    @Test
    fun listsNothingWithoutSavedResults() {
        // No results have been written yet, so loadPrizes finds no folder and the list is empty.
        assertEquals(emptyList<String>(), rows(open { it.btnFrequentAlphabets }, 0))
        // A download that left the file empty lists nothing either, here and in the detail.
        StartApp.writeResults(app, StartApp.RESULTS, StartApp.KEY, StartApp.IV)
        // The file now exists, but its first line is null, so loadPrizes returns before
        // decrypting.
        File(app.filesDir, "aungbarlay.txt").writeText("")
        assertEquals(emptyList<String>(), rows(open { it.btnFrequentAlphabets }, 0))
        // The detail gets only the key and no prize index, and still lists nothing.
        val detail = runDetail(Intent().putExtra("docKey", StartApp.KEY).putExtra("docIV", StartApp.IV).putExtra("key", "ဌ"))
        assertEquals(0, detail.recyclerView.adapter!!.itemCount)
    }
}
