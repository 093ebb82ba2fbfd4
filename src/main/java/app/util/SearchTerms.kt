package app.util

// The forms of a search's text: the term bound to the verses' query, which matches it against the
// lower-cased text (GLOB, so it is lower-cased too), and the term looked for in a verse's text.

fun searchTerm(value: String): String = value.trim().lowercase()

fun matchTerm(value: String): String = value.trim()

// Whether the text holds the term, in any case.
fun String.containsMatch(term: String): Boolean = contains(term, ignoreCase = true)

// Where the term first stands in the text, in any case; -1 when it doesn't.
fun String.indexOfMatch(term: String): Int = indexOf(term, ignoreCase = true)
