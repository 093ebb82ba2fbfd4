/*
 * Tests DonationBannerChecker.handle, which answers whether the donation banner is due, from
 * AppPreferences and the remote config key donation_banner_active. The checkerSkippedDaysAgo
 * helper seeds legacy shared preferences with a skipped banner and a date some days back, then
 * sets the remote default to true. The first test leaves remote config at its setup and checks the
 * first-start path. After each test, the remote default is switched back to false.
 */
package donation

import android.content.Context
import app.analytics.RemoteConfigManager
import app.events.LoadCommand
import app.settings2.AppPreferences
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import concurrency.CoroutineDispatchers
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DonationBannerCheckerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val dispatchers = CoroutineDispatchers()

    @After
    fun switchTheBannerOffAgain() {
        // getInstance hands back a shared instance, so a true default left here would carry into
        // the next test.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("donation_banner_active" to false))
    }

    // The checker of a banner that was skipped that many days ago, while remote config has the banner on.
    // The store is seeded through its migration from the shared preferences of the same name.
    private fun checkerSkippedDaysAgo(days: Long): DonationBannerChecker {
        // commit writes synchronously, so the values are stored before AppPreferences is built and
        // migrates them.
        context.getSharedPreferences("main_preferences", Context.MODE_PRIVATE).edit()
            .putBoolean("first_time_show_support_banner", true)
            .putBoolean("key_support_banner_skipped", true)
            .putString("last_support_banner_date", Instant.now().minus(Duration.ofDays(days)).toString())
            .commit()
        val remoteConfig = RemoteConfigManager()
        remoteConfig.setUpRemoteConfig()
        // Runs what setUpRemoteConfig posted to the main looper, so that the true default set on
        // the next line comes after it.
        ShadowLooper.idleMainLooper()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("donation_banner_active" to true))
        return DonationBannerChecker(AppPreferences(context, dispatchers), remoteConfig)
    }

    @Test
    fun theFirstStartOnlyMarksTheBannerAndItStaysOffWhileRemoteConfigHasItOff() = runBlocking {
        val preferences = AppPreferences(context, dispatchers)
        val checker = DonationBannerChecker(preferences, RemoteConfigManager().also { it.setUpRemoteConfig() })

        // The first call returns false and only records the first showing, as the next assertion
        // checks.
        assertFalse(checker.handle(LoadCommand.INSTANCE))
        assertTrue(preferences.isFirstTimeShowSupportBanner())
        // The second call is still false, because remote config keeps the banner off.
        assertFalse(checker.handle(LoadCommand.INSTANCE))
    }

    @Test
    fun aSkippedBannerIsDueAgainOnlyAfterFiveDays() = runBlocking {
        // Six days since the skip is past the five-day limit, so the banner is due.
        assertTrue(checkerSkippedDaysAgo(6).handle(LoadCommand.INSTANCE))
    }

    @Test
    fun aSkippedBannerIsNotDueWithinFiveDays() = runBlocking {
        // Two days since the skip is within the limit, so the banner is not due.
        assertFalse(checkerSkippedDaysAgo(2).handle(LoadCommand.INSTANCE))
    }
}
