package app.quran.model

import app.util2.juzOf

// The verse of a last place read or listened to, as the player loads it (its texts are not part of the
// place). Written from its callers (PlaybackResumer, QuranTabViewModel).
fun ReadListenItem.asVerseItem(): Verse = Verse(
    id = verseId,
    chapter = chapter,
    juz = juzOf(chapter, verse),
    verse = verse,
    text = "",
    meaning = "",
    tajweedText = "",
    arabicText = "",
    germanText = "",
)
