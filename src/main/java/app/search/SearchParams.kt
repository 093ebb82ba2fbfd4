package app.search

// A search of the verses for words in any case and order of occurrence.
data class SearchParams(val query: String)

// A search of the verses for a phrase as written between quotes.
data class SearchExactParams(val query: String)
