/*
 * Checks the notification sound screen for the prayer given by its prayer_id argument. It covers
 * the screen's two rows and the tap on No sound, which stores -1 in that prayer's row while
 * another prayer keeps 0. In the night theme, it also checks that the prayer setting's choices and
 * the sound rows are drawn dark under light text. Stored sounds are read back through the graph's
 * PrayerTimesRepository, with each fetchPrayerTimesForDay result cast to Success. The dark-theme
 * test reaches both screens by taps from openPrayerNotifications rather than through openScreen.
 */
package com.melvanex.quran.presentation.screens.prayernotifications.notificationsound

import android.Manifest
import android.app.Application
import android.content.Context
import android.graphics.Color
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.adapter.VerseViewHolder
import app.repository.PrayerTimesRepository
import com.melvanex.quran.R
import com.melvanex.quran.presentation.App
import com.melvanex.quran.presentation.MainActivity
import com.melvanex.quran.presentation.awaitValue
import com.melvanex.quran.presentation.idleUntil
import com.melvanex.quran.presentation.openScreen
import com.melvanex.quran.presentation.screens.prayernotifications.openPrayerNotifications
import com.melvanex.quran.presentation.screens.prayernotifications.prayersetting.DorneLixFragment
import com.melvanex.quran.presentation.shownScreen
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import result.Success

@RunWith(RobolectricTestRunner::class)
class NotificationSoundFragmentTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    // The prayers' rows as the object graph's repository reads them
    private val prayerTimesRepository = (context as App).component.prayerRepositoryProvider.get() as PrayerTimesRepository

    /**
     * Positions with no bound holder are skipped, so the list's size grows until all rows are laid
     * out.
     */
    private fun rows(fragment: NotificationSoundFragment): List<VerseViewHolder> {
        val list = fragment.view!!.findViewById<RecyclerView>(R.id.notificationSoundsList)
        return (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it) as VerseViewHolder? }
    }

    @Test
    fun theSoundTappedIsStoredInThePrayersRowAndShownChosen() {
        // The screen is opened for the prayer whose id is 3.
        val fragment = openScreen<NotificationSoundFragment>(R.id.notificationSoundFragment, bundleOf("prayer_id" to 3))
        val shown = awaitValue { rows(fragment).takeIf { it.size == 2 } }
        assertEquals(listOf("No sound", "The device's notification sound"), shown.map { it.binding.fullButton.text.toString() })
        // Dhuhr's row holds the device's sound (0)
        assertEquals(listOf(false, true), fragment.adapter.currentList.map { it.isSelected })

        shown[0].binding.fullButton.performClick()
        idleUntil { fragment.adapter.currentList.first().isSelected }

        // No sound stores -1 in the row of the prayer the screen was opened for.
        assertEquals(-1, (runBlocking { prayerTimesRepository.fetchPrayerTimesForDay(3) } as Success).data.notificationSound)
        // Prayer 1's row still holds 0, so the tap changed only prayer 3.
        assertEquals(0, (runBlocking { prayerTimesRepository.fetchPrayerTimesForDay(1) } as Success).data.notificationSound)
    }

    // In the dark theme the prayer setting's unchosen choices and the sounds' rows, each tapped to from MainActivity,
    // are dark boxes under light text
    @Test
    @Config(qualifiers = "night")
    fun inTheDarkThemeTheChoicesAndTheSoundsAreDarkBoxes() {
        // Location is granted so the notifications screen is reached with permission in place.
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val notifications = openPrayerNotifications()
        // Waits until tvFajr has a click listener, then taps it to open DorneLixFragment.
        awaitValue { notifications.binding.tvFajr.takeIf { it.hasOnClickListeners() } }.performClick()
        val activity = notifications.requireActivity() as MainActivity
        val setting = shownScreen<DorneLixFragment>(activity)
        // The wait ends once one button's tint is this selected colour.
        val selected = context.getColor(R.color.prayer_setting_selected)
        val tints = awaitValue { setting.getButtons().map { it.backgroundTintList!!.defaultColor }.takeIf { selected in it } }
        // Every other tint must be dark, below 0.2 luminance.
        assertTrue(tints.minus(selected).all { Color.luminance(it) < 0.2f })

        // The tap leads to the sound list; shownScreen's type is inferred from the rows parameter.
        setting.binding().jordanButton.performClick()
        val shown = awaitValue { rows(shownScreen(activity)).takeIf { it.size == 2 } }.map { it.binding.fullButton }
        // Each row needs a tint below 0.2 luminance and text above 0.4.
        assertTrue(shown.all { Color.luminance(it.backgroundTintList!!.defaultColor) < 0.2f && Color.luminance(it.currentTextColor) > 0.4f })
    }
}
