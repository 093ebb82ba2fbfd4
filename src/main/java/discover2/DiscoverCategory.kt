package discover2

/**
 * Equality and copy() include lastUpdated, which is 0 unless passed explicitly.
 */
data class DiscoverCategory(
    val id: String,
    val image: String,
    val title: String,
    val type: String,
    // When the category last changed; neither the API nor the cache holds it, so every category has 0.
    val lastUpdated: Long = 0L,
)
