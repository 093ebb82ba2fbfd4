package app.verse

import app.quran.model.Verse

/**
 * What a verse list's rows hand to their screen (VerseAdapter's listener). The two verse lists name the
 * same taps differently: app.dravivo.VersesFragment `onPlayAudio`, `onSelectVerse`, `onBookmark`,
 * `onShare`, `onVerseClicked`; app.player.scroll.VersesFragment `onPlayClick`, `onVerseSelected`,
 * `onBookmarkClick`, `onShareClick`, `onScrollRequested`. The adapter calls the first names; each hands
 * on to the second unless the screen overrides it. Copy and repeat are each one list's own.
 */
interface VerseListCallbacks {
    fun onPlayAudio(verse: Verse) = onPlayClick(verse)
    fun onPlayClick(verse: Verse) {}

    fun onSelectVerse(verse: Verse) = onVerseSelected(verse)
    fun onVerseSelected(verse: Verse) {}

    fun onBookmark(verse: Verse) = onBookmarkClick(verse)
    fun onBookmarkClick(verse: Verse) {}

    fun onShare(verse: Verse) = onShareClick(verse)
    fun onShareClick(verse: Verse) {}

    fun onCopyClick(verse: Verse) {}

    fun onRepeat(verse: Verse) {}

    /** The row at [position] was tapped. */
    fun onVerseClicked(position: Int) = onScrollRequested(position)
    fun onScrollRequested(position: Int) {}
}
