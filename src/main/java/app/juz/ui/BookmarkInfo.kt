package app.juz.ui

import app.quran.model.Verse

data class BookmarkInfo(
   val verse: Verse,
   val chapterName: String,
   val title: String,
   val description: String
)
