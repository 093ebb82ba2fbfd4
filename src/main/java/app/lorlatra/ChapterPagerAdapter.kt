/*
 * Supplies one VersesFragment page per chapter to a ViewPager2 and passes each page its chapter
 * and display options in an argument bundle. Only the page whose chapter id matches
 * selectedChapterId receives the selected verse id.
 */
package app.lorlatra

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.player.scroll.VersesFragment
import app.quran.model.Chapter
import app.quran.model.ReadListenType

class ChapterPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val chapters: List<Chapter>,
    private val selectedChapterId: Int,
    private val selectedVerseId: Int,
    private val readListenType: ReadListenType,
    private val verseOfTheDay: Boolean
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    /**
     * The page count follows the chapter list, so an empty list gives no pages.
     */
    override fun getItemCount(): Int {
        return chapters.size
    }

    override fun createFragment(position: Int): Fragment {
        val chapter = chapters[position]
        // For example, with selectedChapterId 2 and selectedVerseId 5, chapter 2 gets 5 and every
        // other chapter gets 0.
        val verseId = if (chapter.id == selectedChapterId) selectedVerseId else 0
        val bundle = Bundle()
        bundle.putSerializable("ARG_CHAPTER", chapter)
        bundle.putInt("ARG_SELECTED_VERSE_ID", verseId)
        // The bundle stores the int value of readListenType rather than the enum itself.
        bundle.putInt("ARG_SHOW_PLAYER", readListenType.value)
        bundle.putBoolean("ARG_IS_VERSE_OF_THE_DAY", verseOfTheDay)
        val fragment = VersesFragment()
        fragment.arguments = bundle
        return fragment
    }
}
