package app.analytics

// What the discover screens hold to lay out an article's text; app.support.VerseTextRepository is the one kind.
interface ArticleDataManager
