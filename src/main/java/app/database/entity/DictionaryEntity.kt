package app.database.entity

// A row of the dictionary_terms table: a letter's heading (its text the letter) or a term under it.
data class DictionaryEntity(
    val letterId: Int,
    val text: String,
)
