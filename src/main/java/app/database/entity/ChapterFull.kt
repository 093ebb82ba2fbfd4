package app.database.entity

// A chapter with its verses (each with its bookmark, if any).
data class ChapterFull(
    val chapter: ChapterEntity,
    val verses: List<VerseWithBookmarkEntity>,
)
