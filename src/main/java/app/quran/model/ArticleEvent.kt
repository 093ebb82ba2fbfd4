package app.quran.model

// The state of the device's internet connection, as the screens that load from the network show it.
enum class ArticleEvent {
    AVAILABLE,
    LOST,
}
