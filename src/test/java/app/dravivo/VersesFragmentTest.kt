/*
 * Shows a juz's VersesFragment two ways. The first test adds it to a bare activity, with view
 * models from ReaderParts' factory, and checks its rows and the selection. The second reaches it
 * through MainActivity's Quran tab and juz pager and checks the Copy button. A playback service is
 * bound for MainActivity's player, and close destroys it and closes ReaderParts' database.
 */
package app.dravivo

import android.content.ClipboardManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.player.scroll.InitialState
import app.quran.model.PartJuz
import app.quran.model.ReadListenType
import app.quran.model.Verse
import app.ui.binding.FastScrollBinding
import com.melvanex.quran.R
import com.melvanex.quran.presentation.MainActivity
import com.melvanex.quran.presentation.awaitValue
import com.melvanex.quran.presentation.mediaplayer.service.boundPlaybackService
import com.melvanex.quran.presentation.screens.tabs.quran.juz.JuzFragment
import com.melvanex.quran.presentation.screens.tabs.quran.quranTab
import com.melvanex.quran.presentation.screens.versespager.juz.JuzPagerFragment
import com.melvanex.quran.presentation.shownScreen
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.melvanex.quran.presentation.idleUntil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import result.Success

// A juz's page of the juz pager: the verses of its range across chapters, the one asked for shown first,
// and a verse selected from its row; from MainActivity, a row's Copy copies its verse.
@RunWith(RobolectricTestRunner::class)
class VersesFragmentTest {
    private val parts = ReaderParts(RuntimeEnvironment.getApplication())
    // MainActivity's player connects to the session service, as the system binds it
    private val service = boundPlaybackService(RuntimeEnvironment.getApplication())

    @After
    fun close() {
        // Closes the database that ReaderParts opened, then destroys the bound service.
        parts.database.close()
        service.destroy()
    }


    @Test
    fun aJuzPageListsItsRangeAndSelectsAVerseFromItsRow() {
        // The range runs from 112:2 to 114:3; the id 99 is not a real juz number.
        val part = PartJuz(99, "Part", "Part", 112, 2, 114, 3, 11)
        // Finds the stored verse id of 113:4, which becomes the verse asked for.
        val selected = runBlocking { (parts.chapters.getChapterDetails(113) as Success).data.verses.first { it.verse == 4 }.verseId }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The stateHolder makes the page take its view models from ReaderParts' factory.
        val page = VersesFragment.newInstance(part, selected, ReadListenType.READ).apply { stateHolder = parts.factory }
        // commitNow attaches the page at once, so its binding exists on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()

        val list: RecyclerView = (page.binding as FastScrollBinding).scrollRoot.recyclerView
        // Three verses of 112, a header and five verses of 113, and a header and three verses of
        // 114 make 13 items.
        idleUntil { list.adapter!!.itemCount == 13 }
        assertEquals(13, list.adapter!!.itemCount)
        // With the page as owner, the provider returns the same view model that the page created.
        val viewModel = androidx.lifecycle.ViewModelProvider(page, parts.factory)[VersesViewModel::class.java]
        // Position 7 comes from 112:2, 112:3, 112:4, the header for 113, then 113:1 to 113:4.
        assertEquals(InitialState(7, selected), viewModel.verseState.value)

        // Waits until row 7 is bound, which happens after the list scrolls to the asked-for verse.
        idleUntil { list.findViewHolderForAdapterPosition(7) != null }
        val row = list.findViewHolderForAdapterPosition(7)!!.itemView
        assertEquals("113:4", row.findViewById<TextView>(R.id.verseNumber).text.toString())
        row.performClick()
        idleUntil { row.isSelected }
        assertTrue(row.isSelected)
        // The click selects the row and also stores that verse as selected in the view model.
        assertEquals(selected, viewModel.selectedVerse.value!!.id)
    }

    @Test
    fun fromMainActivityAJuzRowsCopyCopiesItsVerse() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tab = quranTab(activity)
        // Tab index 1 shows the juz list.
        tab.binding.content.tabLayout.getTabAt(1)!!.select()
        // binding.second is the juz list's RecyclerView.
        val juzs: RecyclerView = awaitValue { tab.childFragmentManager.fragments.filterIsInstance<JuzFragment>().singleOrNull() }.binding.second
        // Opens the first juz, which opens the juz pager.
        awaitValue { juzs.getChildAt(0) }.performClick()
        val pager = shownScreen<JuzPagerFragment>(activity)
        val row = awaitValue {
            // Only the resumed page is searched, since the pager can keep neighbouring pages
            // alive.
            val list = pager.childFragmentManager.fragments.filterIsInstance<VersesFragment>().firstOrNull { it.isResumed }?.binding?.scrollRoot?.recyclerView
            list?.children?.firstOrNull { it.findViewById<TextView>(R.id.verseNumber)?.text == "1:1" }
        }
        row.findViewById<View>(R.id.copyButton).performClick()
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        // The copied text starts with the verse reference "1:1. ".
        assertTrue(awaitValue { clipboard.primaryClip }.getItemAt(0).text.startsWith("1:1. "))
    }
}
