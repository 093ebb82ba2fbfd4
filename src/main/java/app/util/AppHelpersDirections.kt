package app.util

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import app.navigation.NavActionJuzPager
import app.navigation.NavActionLorlaTra
import com.melvanex.quran.R

/**
 * The direction helpers with which the screens open the juz and surah pagers. The shrinker merged them
 * into `AppHelpers` with other libraries' static helpers; app/util/AppHelpers.kt, which stays out, doesn't
 * hold them, so they are written here under the name their callers use, over the directions of
 * app/navigation (defaults as the pagers' arguments have them).
 */
abstract class AppHelpers {

    companion object {

        /** The juz pager at juz [partId]. */
        @JvmStatic
        @JvmOverloads
        fun createOptions(partId: Int, selectedVerseId: Int = 0, readListenType: Int = 101): NavDirections =
            NavActionJuzPager(partId, selectedVerseId, readListenType)

        /** The Quran tab opened to continue ([continueReadingListening]: 1 read, 2 listened to, 3 the latest, read). */
        @JvmStatic
        fun createOptions(continueReadingListening: Int, showBottomNavigation: Boolean): NavDirections = object : NavDirections {
            override val actionId = R.id.quranFragment
            override val arguments = bundleOf(
                "continueReadingListening" to continueReadingListening,
                "@string/arg_show_bottom_navigation" to showBottomNavigation,
            )
        }

        /** The surah pager at chapter [chapterId], verse [verseId]. */
        @JvmStatic
        @JvmOverloads
        fun createFullOptions(
            chapterId: Int = 1,
            verseId: Int = 1,
            readListenType: Int = 101,
            isVerseOfTheDay: Boolean = false,
            showTabArrowBack: Boolean = false,
        ): NavDirections = NavActionLorlaTra(chapterId, isVerseOfTheDay, showTabArrowBack, verseId, readListenType)
    }
}
