/*
 * Shows a chapter's verses in two ways: a VersesFragment nested in a plain FragmentActivity
 * through the Pager holder with ReaderParts' view model factory, and the full MainActivity with
 * its Quran tab opened at a surah. Tests then read rows of the RecyclerView, press their buttons
 * and wait with idleUntil or awaitValue for the bookmark, the clipboard or the bound playback
 * service's player to change. The database from ReaderParts and the bound service are released
 * after each test.
 */
package app.player.scroll

import android.content.ClipboardManager
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.Player
import androidx.recyclerview.widget.RecyclerView
import app.dravivo.ReaderParts
import app.quran.model.ReadListenType
import app.quran.model.Verse
import app.ui.binding.FastScrollBinding
import com.melvanex.quran.R
import com.melvanex.quran.presentation.MainActivity
import com.melvanex.quran.presentation.awaitValue
import com.melvanex.quran.presentation.mediaplayer.service.boundPlaybackService
import com.melvanex.quran.presentation.screens.tabs.quran.openSurah
import com.melvanex.quran.presentation.screens.tabs.quran.quranTab
import com.melvanex.quran.presentation.screens.tabs.quran.verseRow
import java.time.Duration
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

// A chapter's page of the surah pager: its verses under the chapter's header, and a verse bookmarked from its row;
// from MainActivity on the phone, a row's five buttons on the screen and its Copy copying the verse, its Repeat
// repeating from the verse.
@RunWith(RobolectricTestRunner::class)
class VersesFragmentTest {
    /**
     * Supplies the database, the chapters repository and the view model factory used by the first
     * test.
     */
    private val parts = ReaderParts(RuntimeEnvironment.getApplication())
    // MainActivity's player connects to the session service, as the system binds it
    private val service = boundPlaybackService(RuntimeEnvironment.getApplication())

    // The surah pager's page holder: the verse list's view model belongs to it.
    class Pager : Fragment() {
        // A generated id, so the verses fragment can be added into this FrameLayout through the
        // child fragment manager.
        val containerId = View.generateViewId()
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context).apply { id = containerId }
    }

    @After
    fun close() {
        parts.database.close()
        service.destroy()
    }


    @Test
    fun aChaptersPageListsItsVersesAndBookmarksOneFromItsRow() {
        val chapter = runBlocking { (parts.chapters.getChapter(113) as Success).data }
        // A plain activity, so only the pager and the verses fragment are on screen.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val pager = Pager()
        // commitNow creates the pager's view at once, so its container exists before the child
        // fragment is added.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, pager).commitNow()
        val verses = VersesFragment().apply {
            viewModelFactory = parts.factory
            arguments = Bundle().apply {
                // The chapter's page arguments: the chapter itself, no selected verse id (0), READ
                // as the player mode, and not the verse of the day.
                putSerializable("ARG_CHAPTER", chapter)
                putInt("ARG_SELECTED_VERSE_ID", 0)
                putInt("ARG_SHOW_PLAYER", ReadListenType.READ.value)
                putBoolean("ARG_IS_VERSE_OF_THE_DAY", false)
            }
        }
        pager.childFragmentManager.beginTransaction().add(pager.containerId, verses).commitNow()

        // The binding is cast to FastScrollBinding to reach the list inside its scroll root.
        val list: RecyclerView = (verses.binding as FastScrollBinding).scrollRoot.recyclerView
        // Six items: the header at position 0 and the verse rows from position 1; the wait also
        // lasts until the first verse row is bound.
        idleUntil { list.adapter!!.itemCount == 6 && list.findViewHolderForAdapterPosition(1) != null }
        assertEquals(6, list.adapter!!.itemCount)
        val header = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(chapter.name, header.findViewById<TextView>(R.id.headerName).text.toString())
        val first = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("113:1", first.findViewById<TextView>(R.id.verseNumber).text.toString())

        first.findViewById<View>(R.id.bookmarkButton).performClick()
        // The bookmark is saved asynchronously; a non-null title on the verse marks it as
        // bookmarked.
        idleUntil { (verses.viewModel.verses.value[1] as Verse).title != null }
        assertTrue((verses.viewModel.verses.value[1] as Verse).title != null)
    }

    @Test
    fun onThePhoneARowsFiveButtonsAreOnTheScreenAndCopyCopiesTheVerse() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Page 111 of the surah pager is the one whose first row reads "112:1".
        val pager = openSurah(quranTab(activity), 111)
        // the list laid out by the window, at the phone's width (its frame needs the clock to move)
        val list = verseRow(pager, "112:1").parent as RecyclerView
        list.requestLayout()
        // Advancing the clock by 100 ms lets the layout frame run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The row is found among the children the list actually laid out, rather than the holder
        // helper used by verseRow.
        val row = awaitValue { list.children.firstOrNull { it.findViewById<TextView>(R.id.verseNumber)?.text == "112:1" } }
        val window = activity.window.decorView
        for (id in listOf(R.id.playButton, R.id.bookmarkButton, R.id.shareButton, R.id.copyButton, R.id.repeatButton)) {
            val button = row.findViewById<View>(id)
            val at = IntArray(2).also(button::getLocationInWindow)
            // Each button has a width and ends inside the window on both axes.
            assertTrue(button.width > 0 && at[0] + button.width <= window.width && at[1] + button.height <= window.height)
        }

        row.findViewById<View>(R.id.copyButton).performClick()
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        // The copied text is the verse number with a period, the Arabic text, a line break, the
        // translation, and then a blank line.
        assertEquals("112:1. قل هو الله أحد\nSay: He is God, the One,\n\n", awaitValue { clipboard.primaryClip }.getItemAt(0).text.toString())
    }

    @Test
    fun aRowsRepeatMovesThePlayerToItsNextRepeatModeFromThatVerse() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val pager = openSurah(quranTab(activity), 111)
        // The click goes through MainActivity's player to the session service bound above.
        verseRow(pager, "112:1").findViewById<View>(R.id.repeatButton).performClick()
        // (the row, on the screen as the test above finds, marked when bound again)
        idleUntil { service.get().player.repeatMode == Player.REPEAT_MODE_ONE && verseRow(pager, "112:1").isSelected }
        assertEquals(Player.REPEAT_MODE_ONE, service.get().player.repeatMode)
        assertTrue(verseRow(pager, "112:1").isSelected)
    }
}
