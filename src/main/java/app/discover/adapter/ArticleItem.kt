package app.discover.adapter

// An article of a discover category's list: its id, cover image and title.
data class ArticleItem(
    val id: String,
    val image: String,
    val title: String,
)
