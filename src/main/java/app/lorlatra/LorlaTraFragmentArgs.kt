package app.lorlatra

import android.os.Bundle
import androidx.navigation.NavArgs

// The surah pager's arguments, as its directions put them (NavActionLorlaTra, ArticleVerseNavigator,
// OpenChapterReader): the chapter, the verse to show, reading or listening, whether it is the verse of the day,
// and whether the pager shows its back arrow.
data class LorlaTraFragmentArgs(
    val chapterId: Int,
    val verseId: Int,
    val readListenType: Int,
    val isVerseOfTheDay: Boolean,
    val showTabArrowBack: Boolean,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LorlaTraFragmentArgs {
            bundle.classLoader = LorlaTraFragmentArgs::class.java.classLoader
            return LorlaTraFragmentArgs(
                bundle.getInt("chapterId", 1),
                bundle.getInt("verseId", 0),
                bundle.getInt("readListenType", 101),
                bundle.getBoolean("isVerseOfTheDay", false),
                bundle.getBoolean("showTabArrowBack", false),
            )
        }
    }
}
