package app.util2

import app.quran.model.Verse
import app.quran.model.Verse2

// The verse as the player's use cases take it (VerseParams).
fun toVerseUiModel(verse: Verse): Verse2 = Verse2(
    verseId = verse.id,
    chapter = verse.chapter,
    juz = verse.juz,
    verse = verse.verse,
    text = verse.text,
    meaning = verse.meaning,
    tajweedText = verse.tajweedText,
    arabicText = verse.arabicText,
    germanText = verse.germanText,
)
