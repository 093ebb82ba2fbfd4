package app.bookmark

// A bookmarked verse with its title and note (a row of the bookmarks table).
data class Bookmark(
    val id: Int,
    val verseId: Int,
    val chapter: Int,
    val verse: Int,
    val title: String,
    val note: String,
    val dateAdded: Long,
)
