/*
 * Checks the dictionary screen reached from MainActivity, and separately a LinkAdapter list, for
 * letter selection, scroll syncing and verse links. The first test opens the screen offline and
 * waits for the letter row. It then taps a letter and drags the entries, to see the marked letter
 * follow the list in both directions. The second test lays out a RecyclerView by hand so the
 * adapter's rows exist, then clicks every link span and records the chapter and verse each one
 * passes to the callback.
 */
package dictionary

import android.content.Context
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.linkadapter.DismissCallback
import app.linkadapter.LinkAdapter
import app.network.ApiStandIn
import app.network.ServerSetting
import com.melvanex.quran.R
import com.melvanex.quran.presentation.idleUntil
import com.melvanex.quran.presentation.MainActivity
import com.melvanex.quran.presentation.shownScreen
import com.melvanex.quran.presentation.screens.tabs.discover.dictionary.DictionaryFragment
import discover.discoverTab
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The dictionary's screen from MainActivity over the prefill's rows, and its entries' verse links.
@RunWith(RobolectricTestRunner::class)
class DictionaryFragmentTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun close() {
        // Clears the server setting property after each test, so it does not carry over to the
        // next.
        System.clearProperty(ServerSetting.SETTING)
    }

    @Test
    fun aLetterChosenIsMarkedAndItsEntriesComeFirstAndDraggingMarksTheTopEntrysLetter() {
        // from MainActivity offline: the discover tab's Glossary
        ApiStandIn.pointAtNothing()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // discoverTab is given the number of rows to expect; row 1 opens the dictionary.
        discoverTab(activity, 2).binding.recyclerView.getChildAt(1).performClick()
        val fragment = shownScreen<DictionaryFragment>(activity)
        // The three letter headings appear once the entries have loaded.
        idleUntil { fragment.binding.dictionaryHeaderList.childCount == 3 }
        assertNotNull(fragment.binding.dismiss.drawable)

        val binding = fragment.binding
        val letters = binding.dictionaryHeaderList
        assertEquals(listOf("A", "D", "S"), (0 until 3).map { (letters.getChildAt(it) as TextView).text.toString() })
        val entries = binding.dictionaryResult as RecyclerView
        // The list begins with the heading of the first letter, A.
        assertEquals("A", (entries.getChildAt(0) as LinearLayout).findViewById<TextView>(R.id.dictionary_letter).text.toString())

        letters.getChildAt(2).performClick()
        val selected = context.getColor(R.color.colorPrimary)
        // The marked letter takes colorPrimary and the others take primaryTextColor, so the
        // colours show which letter is selected.
        idleUntil { (letters.getChildAt(2) as TextView).currentTextColor == selected }
        assertEquals(context.getColor(R.color.primaryTextColor), (letters.getChildAt(0) as TextView).currentTextColor)
        // the list scrolled down to the letter's heading
        val shown = entries.layoutManager as LinearLayoutManager
        assertTrue(shown.findFirstVisibleItemPosition() > 0)
        // The list has scrolled, and position 5 is wholly on screen.
        assertTrue(5 in shown.findFirstCompletelyVisibleItemPosition()..shown.findLastCompletelyVisibleItemPosition())

        // dragged back by a row and a half: the entry "Ayah" at the top, its letter "A" marked
        val x = entries.width / 2f
        // A drag of one and a half row heights, split into ten equal moves 100 ms apart. With rows
        // 80 px tall, each move is 12 px and the finger ends 120 px lower.
        val dy = entries.getChildAt(0).height * 1.5f
        val start = android.os.SystemClock.uptimeMillis()
        // Every event shares start as its down time, and its event time is start plus at, so the
        // gesture's events are ordered in time.
        fun touch(action: Int, y: Float, at: Long) = entries.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start + at, action, x, y, 0))
        touch(android.view.MotionEvent.ACTION_DOWN, 100f, 0)
        (1..10).forEach { touch(android.view.MotionEvent.ACTION_MOVE, 100f + dy * it / 10, it * 100L) }
        // The finger lifts a second after the last move.
        touch(android.view.MotionEvent.ACTION_UP, 100f + dy, 2000)
        // Moving the finger down scrolls the list back, so position 1 becomes the first fully
        // visible row and the mark returns to A.
        assertEquals(1, shown.findFirstCompletelyVisibleItemPosition())
        idleUntil { (letters.getChildAt(0) as TextView).currentTextColor == selected }
        assertEquals(context.getColor(R.color.primaryTextColor), (letters.getChildAt(2) as TextView).currentTextColor)
    }

    @Test
    fun anEntrysVerseReferencesOpenTheirVerses() {
        val opened = mutableListOf<Pair<Int, Int>>()
        val adapter = LinkAdapter().apply {
            callback = object : DismissCallback {
                override fun onColorPicked(chapter: Int, verse: Int) {
                    opened += chapter to verse
                }
            }
        }
        // The list gets a LinearLayoutManager and is put in a parent. Its rows exist only after
        // the explicit measure and layout below, at 1000 by 2000 px.
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        FrameLayout(context).addView(list)
        // A heading row "Y", then an entry holding three references. The looper is idled so the
        // submitted list is applied.
        adapter.submitList(listOf(DictionaryUi(1, "Y", false), DictionaryUi(1, "Yusuf: his story (12:3,5-7) and 2:255.", false)))
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)

        val entry = list.getChildAt(1) as TextView
        val text = entry.text as Spanned
        val links = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        // "5-7" has no chapter of its own and takes 12 from the reference before it, and a range
        // opens its first verse, so clicking it yields 12 to 5. The bare "2:255" is linked as
        // well.
        assertEquals(listOf("12:3", "5-7", "2:255"), links.map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() })
        links.forEach { it.onClick(entry) }
        assertEquals(listOf(12 to 3, 12 to 5, 2 to 255), opened)
    }
}
