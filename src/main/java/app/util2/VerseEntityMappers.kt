package app.util2

import app.database.entity.VerseEntity
import app.database.entity.VerseWithBookmarkEntity
import app.quran.model.Verse

// The first chapter and verse of each of the 30 juz.
private val juzStarts = listOf(
    1 to 1, 2 to 142, 2 to 253, 3 to 93, 4 to 24, 4 to 148, 5 to 82, 6 to 111, 7 to 88, 8 to 41,
    9 to 93, 11 to 6, 12 to 53, 15 to 1, 17 to 1, 18 to 75, 21 to 1, 23 to 1, 25 to 21, 27 to 56,
    29 to 46, 33 to 31, 36 to 28, 39 to 32, 41 to 47, 46 to 1, 51 to 31, 58 to 1, 67 to 1, 78 to 1,
)

// The juz (1-30) that holds the verse.
fun juzOf(chapter: Int, verse: Int): Int =
    juzStarts.indexOfLast { (c, v) -> chapter > c || (chapter == c && verse >= v) } + 1

// The verse of the database as the app's model; the juz follows from chapter and verse.
fun VerseEntity.toVerseModel(): Verse = Verse(
    id = verseId,
    chapter = chapter,
    juz = juzOf(chapter, verse),
    verse = verse,
    text = text,
    meaning = meaning ?: "",
    tajweedText = tajweedText ?: "",
    arabicText = arabicText ?: "",
    germanText = germanText ?: "",
)

// A verse of the reader's lists with its bookmark.
fun VerseWithBookmarkEntity.toVerseModel(): Verse = Verse(
    id = verseId,
    chapter = chapter,
    juz = juzOf(chapter, verse),
    verse = verse,
    text = text,
    meaning = meaning ?: "",
    tajweedText = tajweedText ?: "",
    arabicText = arabicText ?: "",
    germanText = germanText ?: "",
    bookmarkId = bookmarkId,
    title = title,
    note = note,
)
