package app.playback

// The player's state as the screens see it: the verse (chapter, verse, id) on which it plays or stands.
sealed class PlaybackState {
    abstract val chapterNumber: Int
    abstract val verseNumber: Int
    abstract val verseId: Int
}

data class Playing(
    override val chapterNumber: Int,
    override val verseNumber: Int,
    override val verseId: Int,
) : PlaybackState()

data class Paused(
    override val chapterNumber: Int,
    override val verseNumber: Int,
    override val verseId: Int,
) : PlaybackState()

// Nothing loaded yet
data object Uninitialized : PlaybackState() {
    override val chapterNumber = 0
    override val verseNumber = 0
    override val verseId = 0
}
