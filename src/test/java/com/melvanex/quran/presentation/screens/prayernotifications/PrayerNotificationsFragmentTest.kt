/*
 * Exercises PrayerNotificationsFragment with exact alarms allowed, location granted and a fresh
 * GPS fix in Berlin. It covers three things: the 12- and 24-hour time formats and the
 * notifications switch scheduling and cancelling alarms; the device-location switch handing over
 * to a chosen place; and, in the night theme with location denied, the colours of the location
 * dialog and of the calculation method screen. Stored settings are read back through DorneLix,
 * LocationStore and SettingsRepository taken from the App's component, so the tests check what was
 * persisted as well as what is shown. openPrayerNotifications is shared with other tests; the
 * tests here mostly use openScreen instead.
 */
package com.melvanex.quran.presentation.screens.prayernotifications

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.navigation.fragment.NavHostFragment
import app.repository.SettingsRepository
import app.settings2.DorneLix
import app.settings2.LocationStore
import com.melvanex.quran.R
import com.melvanex.quran.presentation.App
import com.melvanex.quran.presentation.MainActivity
import com.melvanex.quran.presentation.awaitValue
import com.melvanex.quran.presentation.idleUntil
import com.melvanex.quran.presentation.openScreen
import com.melvanex.quran.presentation.screens.prayernotifications.calculationmethod.CalculationMethodFragment
import com.melvanex.quran.presentation.screens.tabs.home.HomeFragment
import com.melvanex.quran.presentation.screens.tabs.home.clickable
import com.melvanex.quran.presentation.shownScreen
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog

// The prayer notifications' screen as a user opens it: MainActivity started, the home tab's entry tapped
fun openPrayerNotifications(): PrayerNotificationsFragment {
    // setup() runs the activity to resumed, so HomeFragment is already the shown screen when the
    // entry is looked up.
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // The entry is found by its title, with 2 passed to clickable as is. Its OnClick semantics
    // action is invoked directly, as a tap would trigger it.
    clickable(shownScreen<HomeFragment>(activity), activity.getString(R.string.prayer_notifications_title), 2)
        .config[SemanticsActions.OnClick].action!!.invoke()
    return shownScreen(activity)
}

@RunWith(RobolectricTestRunner::class)
class PrayerNotificationsFragmentTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    // The app's parts as its object graph makes them
    private val component = (context as App).component
    /**
     * The providers' results are cast to their concrete classes so the test can call their load
     * methods directly.
     */
    private val dorneLix = component.prayerPreferencesProvider.get() as DorneLix
    private val store = component.locationPreferencesProvider.get() as LocationStore
    private val settingsRepository = component.prayerWidgetProvider.get() as SettingsRepository
    /**
     * Scheduled alarms are inspected through the Robolectric shadow of this AlarmManager.
     */
    private val alarmManager = context.getSystemService(AlarmManager::class.java)

    @Before
    fun setUp() {
        // Makes AlarmManager report that exact alarms may be scheduled.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // Granted before every test; the night-theme test denies them again.
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // A fix at Berlin's coordinates, timestamped now, becomes the last known GPS location.
        shadowOf(context.getSystemService(LocationManager::class.java)).setLastKnownLocation(
            LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 52.52; longitude = 13.40; time = System.currentTimeMillis() }
        )
    }

    /**
     * Reads Fajr's time as the screen prints it; the fragment's view must already exist.
     */
    private fun fajrTime(fragment: PrayerNotificationsFragment) = fragment.view!!.findViewById<TextView>(R.id.tvFajrTime).text.toString()

    @Test
    fun theTimesAreShownInTheChosenFormatAndTheSwitchOffCancelsTheAlarms() {
        val fragment = openScreen<PrayerNotificationsFragment>(R.id.prayerNotificationsFragment)
        // Waits for the 12-hour form, recognised by its AM suffix, and keeps the text so the hours
        // can be compared later.
        val twelveHours = awaitValue { fajrTime(fragment).takeIf { it.endsWith("AM") } }
        assertTrue(fragment.binding.enableNotificationSwitch.isChecked)
        // The switch starts on, so at least one alarm has to be scheduled.
        idleUntil { shadowOf(alarmManager).scheduledAlarms.isNotEmpty() }

        // the 24-hour format switched on: stored, and the times shown again in it
        fragment.binding.prayerTimeFormatSwitch.performClick()
        // Two-digit hours and minutes, for example 05:12, mark the 24-hour form.
        val twentyFour = awaitValue { fajrTime(fragment).takeIf { Regex("\\d{2}:\\d{2}").matches(it) } }
        // Only the hours are compared: for a morning Fajr, 5:12 AM and 05:12 both give 5.
        assertEquals(twelveHours.substringBefore(":").toInt(), twentyFour.substringBefore(":").toInt())
        assertTrue(runBlocking { dorneLix.loadUse24HourFormat() })

        // the notifications switched off: the setting stored, no alarm left, the prayers' rows greyed
        fragment.binding.enableNotificationSwitch.performClick()
        // A disabled tvFajr is the first visible sign that the switch took effect.
        awaitValue { fragment.binding.tvFajr.takeIf { !it.isEnabled } }
        // The first value of settingsFlow must now be false.
        assertFalse(runBlocking { settingsRepository.settingsFlow.first() })
        // the alarms are cancelled by the scheduler's own work, after the rows are greyed
        idleUntil { shadowOf(alarmManager).scheduledAlarms.isEmpty() }
        assertTrue(shadowOf(alarmManager).scheduledAlarms.isEmpty())
        assertFalse(fragment.binding.enableNotificationSwitch.isChecked)
    }

    @Test
    fun theDeviceLocationSwitchedOffLetsAPlaceBeChosen() {
        val fragment = openScreen<PrayerNotificationsFragment>(R.id.prayerNotificationsFragment)
        // The device-location switch starts on, and the arrow for picking a place is not
        // clickable.
        awaitValue { fragment.binding.autoLocateSwitch.takeIf { it.isChecked } }
        assertFalse(fragment.binding.autoLocateArrowImage.isClickable)

        fragment.binding.autoLocateSwitch.performClick()
        awaitValue { fragment.binding.autoLocateArrowImage.takeIf { it.isClickable } }
        assertFalse(fragment.binding.autoLocateSwitch.isChecked)
        // the place is the chosen one from now on
        idleUntil { runBlocking { store.isManualLocationEnabled() } }
        assertTrue(runBlocking { store.isManualLocationEnabled() })

        // The controller is looked up before the click so its destination can be checked after
        // navigation.
        val navController = NavHostFragment.findNavController(fragment)
        fragment.binding.autoLocateArrowImage.performClick()
        idleUntil { navController.currentDestination!!.id == R.id.locationFragment }
        assertEquals(R.id.locationFragment, navController.currentDestination!!.id)
    }

    // The device's location used but not allowed: the dialog says what it asks, on a dark box in the dark theme (its
    // "Not now" and close in the theme's light colour); the calculation method's chosen row is dark there too
    @Test
    @Config(qualifiers = "night")
    fun inTheDarkThemeTheLocationDialogSaysWhatItAsksAndTheChosenMethodIsDark() {
        // Undoes setUp's grant for this test only.
        shadowOf(context as Application).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val fragment = openPrayerNotifications()
        // Polls the latest dialog until it is showing.
        val dialog = awaitValue { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertEquals("Your location for the prayer times", dialog.findViewById<TextView>(R.id.confirm_heading).text.toString())
        // The window background has to be an InsetDrawable wrapping a GradientDrawable, or these
        // casts throw.
        val box = (dialog.window!!.decorView.background as InsetDrawable).drawable as GradientDrawable
        // Luminance runs from 0 for black to 1 for white, and below 0.2 counts as dark.
        assertTrue(Color.luminance(box.color!!.defaultColor) < 0.2f)

        dialog.findViewById<View>(R.id.confirm_close).performClick()
        fragment.binding.calculationMethodArrowImage.performClick()
        val method = shownScreen<CalculationMethodFragment>(fragment.requireActivity() as MainActivity)
        // background.current picks the state drawable for the selected option, and it must be a
        // ColorDrawable.
        val chosen = awaitValue { method.getOptionViews().firstOrNull { it.isSelected } }
        assertTrue(Color.luminance((chosen.background.current as ColorDrawable).color) < 0.2f)
    }
}
