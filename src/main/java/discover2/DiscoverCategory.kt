package discover2

data class DiscoverCategory(
    val id: String,
    val image: String,
    val title: String,
    val type: String,
)
