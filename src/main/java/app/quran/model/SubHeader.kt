package app.quran.model

// A line between the verses of a list (the text of a section), highlighted when it is the current one.
data class SubHeader(
    val text: String,
    val highlighted: Boolean,
) : VerseItem()
