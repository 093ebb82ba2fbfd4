package app.search2

/** The query is too short to search (fewer than two characters). */
object EmptyQuery : SearchEvent()
