package app.util

import androidx.navigation.NavDirections
import app.navigation.NavActionJuzPager
import app.navigation.NavActionLorlaTra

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
