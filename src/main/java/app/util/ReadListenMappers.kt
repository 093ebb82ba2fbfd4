package app.util

import app.quran.model.ReadListenItem
import app.quran.model.Verse
import app.util2.juzOf

// The verse of a read or listen record (its place; the texts are not kept with it).
fun ReadListenItem.toVerse(): Verse = Verse(verseId, chapter, juzOf(chapter, verse), verse, "", "", "", "", "")
