/*
 * Maps a fragment to a screen-name constant and records it as a screen view. The fragment's
 * runtime type is matched against a fixed list of screen classes, and the matching ContentType is
 * turned into a string. That string is wrapped in ScreenNameParams and passed to the host
 * fragment's analytic use case. Any fragment type not in the list is reported as UNKNOWN_SCREEN,
 * so a new screen goes unnamed in analytics until a branch is added for it.
 */
package app.reminders

import analytics.screens.ScreenNameParams
import app.analytics2.ContentType
import app.map.LocationMapFragment
import app.dravivo.VersesFragment as DraviVoFragment
import app.player.scroll.VersesFragment
import app.weekly.WeeklyStatisticFragment
import com.melvanex.quran.presentation.screens.downloadaudio.DownloadAudioFragment
import com.melvanex.quran.presentation.screens.onboarding.OnBoardingFragment
import com.melvanex.quran.presentation.screens.payment.PaymentFragment
import com.melvanex.quran.presentation.screens.payment.payment_success.PaymentSuccessFragment
import com.melvanex.quran.presentation.screens.prayernotifications.PrayerNotificationsFragment
import com.melvanex.quran.presentation.screens.prayernotifications.calculationmethod.CalculationMethodFragment
import com.melvanex.quran.presentation.screens.prayernotifications.location.LocationFragment
import com.melvanex.quran.presentation.screens.prayernotifications.notificationsound.NotificationSoundFragment
import com.melvanex.quran.presentation.screens.prayernotifications.prayersetting.DorneLixFragment
import com.melvanex.quran.presentation.screens.quran_settings.QuranSettingsFragment
import com.melvanex.quran.presentation.screens.quran_settings.font.FontSettingsFragment
import com.melvanex.quran.presentation.screens.reciter.ReciterFragment
import com.melvanex.quran.presentation.screens.search.SearchFragment
import com.melvanex.quran.presentation.screens.sign_in.SignInFragment
import com.melvanex.quran.presentation.screens.tabs.discover.article.ArticleFragment
import com.melvanex.quran.presentation.screens.tabs.discover.category.CategoryArticlesFragment
import com.melvanex.quran.presentation.screens.tabs.discover.discovermobile.DiscoverFragment
import com.melvanex.quran.presentation.screens.tabs.discover.quran_names.QuranNamesFragment
import com.melvanex.quran.presentation.screens.tabs.home.HomeFragment
import com.melvanex.quran.presentation.screens.tabs.qibla.QiblaFragment
import com.melvanex.quran.presentation.screens.tabs.quran.QuranFragment
import com.melvanex.quran.presentation.screens.tabs.quran.bookmarks.BookmarksFragment
import com.melvanex.quran.presentation.screens.tabs.quran.juz.JuzFragment
import com.melvanex.quran.presentation.screens.tabs.quran.surah.SurahFragment
import com.melvanex.quran.presentation.screens.tabs.settings.SettingsFragment
import com.melvanex.quran.presentation.screens.theme.AppThemeFragment
import com.melvanex.quran.presentation.screens.versespager.juz.JuzPagerFragment
import com.melvanex.quran.presentation.screens.versespager.surah.LorlaTraFragment
import com.melvanex.quran.presentation.screens.your_statistic.YourStatisticFragment
import com.melvanex.quran.presentation.screens.your_statistic.set_weekly_goals.SetWeeklyGoalsFragment
import app.compass.CompassFragment
import monthly.ui.MonthlyActivityFragment

/**
 * Two fragments are involved, and their roles differ: `fragment` decides which screen name is
 * reported, while `host` supplies the logger. The two can be the same instance or different ones,
 * for example a child screen reported through its parent.
 */
internal class ScreenViewLambda(val fragment: BaseFragment<*>, val host: BaseFragment<*>) {
    /**
     * Suspends only for the final recordScreenView call, since building the name is a plain
     * in-memory type check.
     */
    suspend operator fun invoke() {
        // The `is` branches are tested from top to bottom, and the first match wins. If a listed
        // class were a subclass of another listed class above it, the parent's branch would catch
        // it. A subclass entry must therefore sit above its parent. For example, a HomeFragment
        // instance stops at the first branch and yields ContentType.HOME.toString().
        val str =
            when (this.fragment) {
                is HomeFragment -> {
                    ContentType.HOME.toString()
                }

                is QuranFragment -> {
                    ContentType.QURAN_MAIN.toString()
                }

                is QiblaFragment -> {
                    ContentType.QIBLAH.toString()
                }

                is DiscoverFragment -> {
                    ContentType.DISCOVER_MAIN.toString()
                }

                is SettingsFragment -> {
                    ContentType.SETTINGS_MAIN.toString()
                }

                is OnBoardingFragment -> {
                    ContentType.ON_BOARDING.toString()
                }

                is SignInFragment -> {
                    ContentType.SING_IN.toString()
                }

                is AppThemeFragment -> {
                    ContentType.APP_THEME.toString()
                }

                is QuranSettingsFragment -> {
                    ContentType.QURAN_SETTINGS.toString()
                }

                is FontSettingsFragment -> {
                    ContentType.FONT.toString()
                }

                is PrayerNotificationsFragment -> {
                    ContentType.PRAYER_CUSTOMIZATION.toString()
                }

                is CalculationMethodFragment -> {
                    ContentType.CALCULATION_METHOD.toString()
                }

                is LocationFragment -> {
                    ContentType.SEARCH_LOCATION.toString()
                }

                is DorneLixFragment -> {
                    ContentType.PRAYER_SETTINGS_MAIN.toString()
                }

                is NotificationSoundFragment -> {
                    ContentType.AZAN_SOUND_SETTINGS.toString()
                }

                is SearchFragment -> {
                    ContentType.SEARCH_VERSE.toString()
                }

                is SurahFragment -> {
                    ContentType.QURAN_MAIN_SURAH.toString()
                }

                is JuzFragment -> {
                    ContentType.QURAN_MAIN_JUZ.toString()
                }

                is BookmarksFragment -> {
                    ContentType.BOOKMARKS.toString()
                }

                is LorlaTraFragment -> {
                    ContentType.SURAH_MAIN.toString()
                }

                is JuzPagerFragment -> {
                    ContentType.JUZ_MAIN.toString()
                }

                is VersesFragment -> {
                    // VersesFragment here is the class from app.player.scroll. It is a different
                    // class from the same-named one imported under the alias DraviVoFragment, so
                    // each maps to its own constant.
                    ContentType.SURAH_VERSES.toString()
                }

                is DraviVoFragment -> {
                    // DraviVoFragment is the alias for app.dravivo.VersesFragment. This branch
                    // reports that class as JUZ_VERSES, separately from the SURAH_VERSES branch
                    // above.
                    ContentType.JUZ_VERSES.toString()
                }

                is QuranNamesFragment -> {
                    ContentType.DISCOVER_NINETY_NINE_NAMES.toString()
                }

                is YourStatisticFragment -> {
                    ContentType.STATISTIC_MAIN.toString()
                }

                is WeeklyStatisticFragment -> {
                    ContentType.WEEKLY_ACTIVITY.toString()
                }

                is MonthlyActivityFragment -> {
                    ContentType.MONTHLY_ACTIVITY.toString()
                }

                is SetWeeklyGoalsFragment -> {
                    ContentType.SET_GOALS.toString()
                }

                is ReciterFragment -> {
                    ContentType.RECITER.toString()
                }

                is DownloadAudioFragment -> {
                    ContentType.AUDIO_DOWNLOADS.toString()
                }

                is CategoryArticlesFragment -> {
                    ContentType.CATEGORY_ARTICLE.toString()
                }

                is ArticleFragment -> {
                    ContentType.DISCOVER_ARTICLE.toString()
                }

                is PaymentFragment -> {
                    ContentType.ZAKAT_DONATE.toString()
                }

                is PaymentSuccessFragment -> {
                    ContentType.PAYMENT_SUCCESS.toString()
                }

                is CompassFragment -> {
                    ContentType.COMPASS.toString()
                }

                is LocationMapFragment -> {
                    ContentType.QIBLAH_MAP.toString()
                }

                else -> {
                    // Every fragment type not matched above falls through to UNKNOWN_SCREEN. The
                    // call below therefore always records some screen name and never skips
                    // logging.
                    ContentType.UNKNOWN_SCREEN.toString()
                }
            }
        // The logger comes from `host`, not from `fragment`. The screen-name string is the only
        // value placed in ScreenNameParams.
        host.analyticsLogger.analyticUseCase.recordScreenView(
            ScreenNameParams(
                str,
            ),
        )
    }
}
