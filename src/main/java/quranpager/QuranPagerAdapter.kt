package quranpager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.quran.model.ReadListenItem
import app.quran.ui.QuranNavigationEvent
import com.melvanex.quran.presentation.screens.tabs.quran.bookmarks.BookmarksFragment
import com.melvanex.quran.presentation.screens.tabs.quran.juz.JuzFragment
import com.melvanex.quran.presentation.screens.tabs.quran.surah.SurahFragment

/**
 * The Quran tab's pages under their tabs (QuranTabsCallback): the surahs, the juz and the bookmarks. It keeps
 * what the tab hands it for its pages: the last places read and listened to ([contents], [listenableState],
 * [progress]), the places asked to be opened ([verseGoToRequests], [events]) and the bookmarks' last event.
 * Written from QuranFragment's calls.
 */
class QuranPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    var contents: ReadListenItem? = null
        private set
    var listenableState: ReadListenItem? = null
        private set
    var progress: ReadListenItem? = null
        private set
    val verseGoToRequests = mutableListOf<ReadListenItem>()
    val events = mutableListOf<QuranNavigationEvent>()
    var bookmarkEvent: Any? = null
        private set

    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> SurahFragment()
        1 -> JuzFragment()
        else -> BookmarksFragment()
    }

    fun setContents(readState: ReadListenItem?) {
        contents = readState
    }

    fun setListenableState(listenState: ReadListenItem?) {
        listenableState = listenState
    }

    fun setProgress(progress: ReadListenItem?) {
        this.progress = progress
    }

    fun addVerseGoToRequest(request: ReadListenItem) {
        verseGoToRequests.add(request)
    }

    fun onEvent(event: QuranNavigationEvent) {
        events.add(event)
    }

    fun showBookmark(bookmark: Any) {
        bookmarkEvent = bookmark
    }
}
