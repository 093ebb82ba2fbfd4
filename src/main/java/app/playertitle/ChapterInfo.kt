package app.playertitle

// The pagers' player title: the chapter and verse on which the player stands, as the surah pager
// (ChapterMapCollector) and the juz pager (PlayerStateMapper) map the player's state. LoadFailure is the
// title while the verse plays (the pager shows the pause icon), PaymentResultFull while it is paused or
// is the last one listened to.
sealed class ChapterInfo {
    abstract val chapterName: String
    abstract val chapterNumber: Int
    abstract val verseNumber: Int
    abstract val verseCount: Int
}

data class LoadFailure(
    override val chapterName: String,
    override val chapterNumber: Int,
    override val verseNumber: Int,
    override val verseCount: Int,
) : ChapterInfo()

data class PaymentResultFull(
    override val chapterName: String,
    override val chapterNumber: Int,
    override val verseNumber: Int,
    override val verseCount: Int,
) : ChapterInfo()
