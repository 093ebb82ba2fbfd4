/*
 * Drives the home tab's Compose content through its semantics tree to check where its rows and
 * entries lead. clickable polls the Compose root for a node carrying a given text and an OnClick
 * action, asking the lazy list to scroll to an index each round. The tests invoke that action and
 * wait with awaitValue until current returns the next destination. Stored state is written before
 * MainActivity is built, because the launch reads it: place, theme, last sync, and the
 * notification setting.
 */
package com.melvanex.quran.presentation.screens.tabs.home

import android.content.Context
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.home.PrayerTimeUIModel
import app.home.chooseBerlin
import app.repository.LocationRepository
import app.repository.SettingsRepository
import com.google.android.gms.maps.model.LatLng
import com.melvanex.quran.R
import com.melvanex.quran.presentation.App
import com.melvanex.quran.presentation.MainActivity
import com.melvanex.quran.presentation.awaitValue
import com.melvanex.quran.presentation.idleUntil
import com.melvanex.quran.presentation.screens.prayernotifications.PrayerNotificationsFragment
import com.melvanex.quran.presentation.screens.prayernotifications.prayersetting.DorneLixFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.time.Instant

// The clickable node of the home tab's content that shows [text], the list scrolled to its item [index]
// (its frames need the clock to move)
fun clickable(fragment: HomeFragment, text: String, index: Int): SemanticsNode {
    // Up to 1000 rounds of 20 ms of looper time plus a 10 ms sleep each, then an AssertionError.
    repeat(1000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        // as? yields null until the content is composed, in which case the round finds no nodes
        // and is retried.
        val root = (fragment.binding.composeView as ViewGroup).getChildAt(0) as? ViewRootForTest
        // With merging on, a row's texts are merged into its clickable node, so the text and the
        // OnClick can be found on one node.
        val nodes = root?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = true).orEmpty()
        // (the prayers' rows come once the day's times are calculated: till then there is no such item)
        runCatching { nodes.firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.ScrollToIndex) }?.action?.invoke(index) }
        // A node must have text as one of its texts and carry an OnClick action.
        nodes.firstOrNull { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } &&
                node.config.getOrNull(SemanticsActions.OnClick) != null
        }?.let { return it }
        Thread.sleep(10)
    }
    throw AssertionError("no clickable \"$text\"")
}

// The home tab's ways into the prayer screens, tapped on its Compose content in MainActivity.
@RunWith(RobolectricTestRunner::class)
class HomeScreenActionsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    // The app's parts as its object graph makes them
    private val component = (context as App).component

    @Test
    fun aPrayersRowOpensItsSettingAndTheNotificationsEntryTheirScreen() {
        val location = component.locationRepositoryProvider.get() as LocationRepository
        runBlocking {
            // Berlin is stored with auto-location off, so the home tab works from this stored
            // place.
            location.saveLatLng(LatLng(52.52, 13.40))
            location.saveSelectedItem("Berlin")
            location.setAutoLocation(false)
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val home = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as HomeFragment

        // Fajr's row opens its notification setting with its id and name
        clickable(home, "Fajr", 3).config[SemanticsActions.OnClick].action!!.invoke()
        val setting = awaitValue { current<DorneLixFragment>(activity)?.takeIf { it.isResumed } }
        // The id the row passed as an argument must equal the one in the view model's Fajr model.
        val fajr = home.viewModel.prayerTimesState.value.first { it.prayerName == R.string.fajr } as PrayerTimeUIModel
        assertEquals(fajr.prayerId, setting.requireArguments().getInt("prayer_id"))
        awaitValue { setting.binding().prayerNameText.takeIf { it.text.toString() == "Fajr" } }

        // Back home, the prayer notifications' entry opens their screen
        activity.navController.popBackStack()
        val back = awaitValue { current<HomeFragment>(activity)?.takeIf { it.isResumed } }
        clickable(back, context.getString(R.string.prayer_notifications_title), 2).config[SemanticsActions.OnClick].action!!.invoke()
        val notifications = awaitValue { current<PrayerNotificationsFragment>(activity)?.takeIf { it.isResumed } }
        assertEquals(R.id.prayerNotificationsFragment, activity.navController.currentDestination?.id)
        // A non-null drawable shows that the button's icon was set.
        assertNotNull(notifications.binding.previousDayBtn.drawable)
        // the prayers' names in the theme's text colour while the notifications are on
        val fajrName = awaitValue { notifications.binding.tvFajr.takeIf { notifications.binding.enableNotificationSwitch.isChecked } }
        // A non-zero alpha means the name is not drawn transparent.
        assertNotEquals(0, Color.alpha(fajrName.currentTextColor))
    }

    @Test
    fun eachPrayersRowIsLabelledWithWhatItsTimeIs() {
        chooseBerlin(component)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = awaitValue { current<HomeFragment>(activity) }
        // Called only to wait until the Qiyam row is composed, that is, until the times are
        // calculated.
        clickable(home, "Qiyam", 9)
        val time = home.viewModel.prayerTimesState.value.associate { (it as PrayerTimeUIModel).run { context.getString(prayerName) to prayerTime } }
        // (times of day, whichever date each falls on) Sunrise between Fajr and Dhuhr, Qiyam in the night between Isha and Fajr
        fun between(from: String, to: String) = Math.floorMod(time.getValue(to) - time.getValue(from), Duration.ofDays(1).toMillis())
        assertTrue(between("Fajr", "Sunrise") < between("Fajr", "Dhuhr"))
        assertTrue(between("Isha", "Qiyam") < between("Isha", "Fajr"))
    }

    @Test
    fun aPlaceKeptInTheQuestionIsConfirmedAndNotAskedAboutAtTheNextStart() {
        val location = component.locationRepositoryProvider.get() as LocationRepository
        runBlocking {
            location.run {
                saveLatLng(LatLng(41.01, 28.98))
                saveSelectedItem("Istanbul")
                setDarkMode(true)
                // The last sync is set 30 days back, so the start asks whether the place still
                // holds.
                syncLocationAt(Instant.now().minus(Duration.ofDays(30)))
            }
            (component.prayerWidgetProvider.get() as SettingsRepository).setNotificationsEnabled(true)
        }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        // The question is the latest dialog, awaited until it is showing.
        val dialog = awaitValue { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertEquals("Are you still in Istanbul?", dialog.findViewById<TextView>(R.id.home_confirm_tv_message).text.toString())
        assertNotNull(dialog.findViewById<ImageView>(R.id.home_confirm_iv_close).drawable)
        val keep = dialog.findViewById<TextView>(R.id.home_confirm_btn_secondary)
        assertEquals("Keep this place", keep.text.toString())
        keep.performClick()
        // Waits until a confirmation time within the last minute is stored.
        idleUntil { runBlocking { location.locationPreferences.getLocationConfirmedTime() } > Instant.now().minusSeconds(60) }
        // single() requires exactly one replayed event, and its flag must be false: no question
        // pending.
        idleUntil { current<HomeFragment>(activity)!!.viewModel.prayerTimeEventChannel.replayCache.single()?.shouldShowConfirmation == false }
        assertFalse(dialog.isShowing)
        assertEquals(R.id.homeFragment, activity.navController.currentDestination?.id)

        // Back in the app, or at the next start: the question isn't asked
        controller.pause().stop().start().resume()
        val next = awaitValue { current<HomeFragment>(Robolectric.buildActivity(MainActivity::class.java).setup().get()) }
        assertFalse(awaitValue { next.viewModel.prayerTimeEventChannel.replayCache.firstOrNull() }.shouldShowConfirmation)
        // The latest dialog, whichever it is, must not be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    /**
     * The nav host's primary child, cast with as?, so a different screen gives null.
     */
    private inline fun <reified T> current(activity: MainActivity): T? =
        activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment as? T
}
