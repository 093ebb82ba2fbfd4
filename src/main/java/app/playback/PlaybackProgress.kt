package app.playback

// How long the current verse's audio is and how far it has played, in milliseconds.
data class PlaybackProgress(
    val duration: Int = 0,
    val position: Int = 0,
)
