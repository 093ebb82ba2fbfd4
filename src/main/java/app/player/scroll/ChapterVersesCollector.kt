/*
 * Forwards a collected chapter's verse list to the fragment's adapter, but only when the state's
 * chapter is the one this fragment shows.
 */
package app.player.scroll

import android.util.Log

/**
 * Lambda for collecting chapter verses from flow.
 */
class ChapterVersesCollector(
    private val state: SelectableChapterVerses,
    private val fragment: VersesFragment
) {
    operator fun invoke() {
        val chapterId = state.chapterId
        val verses = state.verses
        Log.d("SCROLL_DEBUG", "[FRAGMENT] chapterVersesFlow collected: chapterId=$chapterId, verses count=${verses.size}")
        // Lists for any other chapter are dropped, so they never replace this fragment's rows.
        if (state.chapterId == fragment.chapter.id) {
            fragment.adapter.submitList(verses)
        }
    }
}
