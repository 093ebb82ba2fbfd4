package app.article

// The verse that an article's link points at (ArticleVerseNavigator opens it in the reader).
data class ArticleCoordinates(val chapterId: Int, val verseId: Int)
