package app.player.scroll

import android.util.Log
import app.callbacks.CommitCallback
import app.quran.model.ChapterVerses

/**
 * Lambda for collecting chapter verses from flow.
 */
class ChapterVersesCollector(
    private val state: ChapterVerses,
    private val fragment: VersesFragment
) {
    operator fun invoke() {
        val chapterId = state.chapterId
        val verses = state.verses
        Log.d("SCROLL_DEBUG", "[FRAGMENT] chapterVersesFlow collected: chapterId=$chapterId, verses count=${verses.size}")
        if (state.chapterId == fragment.chapter.id) {
            fragment.adapter.submitList(verses, CommitCallback(2))
        }
    }
}
