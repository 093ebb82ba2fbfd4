package app.player.scroll

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.dravivo.ReaderParts
import app.quran.model.ReadListenType
import app.quran.model.Verse
import app.ui.binding.FastScrollBinding
import com.melvanex.quran.R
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

// A chapter's page of the surah pager: its verses under the chapter's header, and a verse bookmarked from its row.
@RunWith(RobolectricTestRunner::class)
class VersesFragmentTest {
    private val parts = ReaderParts(RuntimeEnvironment.getApplication())

    // The surah pager's page holder: the verse list's view model belongs to it.
    class Pager : Fragment() {
        val containerId = View.generateViewId()
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context).apply { id = containerId }
    }

    @After
    fun close() {
        parts.database.close()
    }


    @Test
    fun aChaptersPageListsItsVersesAndBookmarksOneFromItsRow() {
        val chapter = runBlocking { (parts.chapters.getChapter(113) as Success).data }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val pager = Pager()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, pager).commitNow()
        val verses = VersesFragment().apply {
            viewModelFactory = parts.factory
            arguments = Bundle().apply {
                putSerializable("ARG_CHAPTER", chapter)
                putInt("ARG_SELECTED_VERSE_ID", 0)
                putInt("ARG_SHOW_PLAYER", ReadListenType.READ.value)
                putBoolean("ARG_IS_VERSE_OF_THE_DAY", false)
            }
        }
        pager.childFragmentManager.beginTransaction().add(pager.containerId, verses).commitNow()

        val list: RecyclerView = (verses.binding as FastScrollBinding).scrollRoot.recyclerView
        idleUntil { list.adapter!!.itemCount == 6 && list.findViewHolderForAdapterPosition(1) != null }
        assertEquals(6, list.adapter!!.itemCount)
        val header = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(chapter.name, header.findViewById<TextView>(R.id.headerName).text.toString())
        val first = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("113:1", first.findViewById<TextView>(R.id.verseNumber).text.toString())

        first.findViewById<View>(R.id.bookmarkButton).performClick()
        idleUntil { (verses.viewModel.verses.value[1] as Verse).title != null }
        assertTrue((verses.viewModel.verses.value[1] as Verse).title != null)
    }
}
