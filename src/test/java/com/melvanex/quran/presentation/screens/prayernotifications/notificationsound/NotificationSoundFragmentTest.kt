package com.melvanex.quran.presentation.screens.prayernotifications.notificationsound

import analytics.screens.ScreenAnalyticsReporter
import android.content.Context
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.RecyclerView
import app.adapter.VerseViewHolder
import app.analytics.AnalyticsLogger
import app.database.openAppDatabase
import app.database2.DatabaseWrapper
import app.device.DeviceIdResolver
import app.notificationsound.NotificationSoundViewModel
import app.repository.AnalyticsRepository
import app.repository.PrayerTimesRepository
import app.repository.SignedOutAuthRepository
import app.settings2.DeviceSettings
import app.settings2.DorneLix
import com.melvanex.quran.R
import com.melvanex.quran.data.database.QuranDatabase
import com.melvanex.quran.presentation.MainActivity
import concurrency.CoroutineDispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import result.Success

@RunWith(RobolectricTestRunner::class)
class NotificationSoundFragmentTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val dispatchers = CoroutineDispatchers()
    private val database: QuranDatabase = openAppDatabase(context)
    private val prayerTimesRepository = PrayerTimesRepository(DorneLix(context, dispatchers), DatabaseWrapper(database))

    @After
    fun close() {
        database.close()
    }

    // The screen opened from MainActivity for a prayer, its view model made from the project's own classes
    private fun openScreen(prayerId: Int): NotificationSoundFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val analytics = AnalyticsLogger(
            SignedOutAuthRepository(), DeviceIdResolver(DeviceSettings(context, dispatchers)),
            ScreenAnalyticsReporter(AnalyticsRepository(database.analyticScreenNameDao())), dispatchers
        )
        val factory = viewModelFactory { initializer { NotificationSoundViewModel(context, prayerTimesRepository, analytics) } }
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
                if (f is NotificationSoundFragment) f.viewModelFactory = factory
            }
        }, true)
        activity.navController.navigate(R.id.notificationSoundFragment, bundleOf("prayer_id" to prayerId))
        return idleUntil { activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<NotificationSoundFragment>().singleOrNull() }
    }

    private fun <T : Any> idleUntil(found: () -> T?): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            found()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("not reached")
    }

    private fun rows(fragment: NotificationSoundFragment): List<VerseViewHolder> {
        val list = fragment.view!!.findViewById<RecyclerView>(R.id.notificationSoundsList)
        return (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it) as VerseViewHolder? }
    }

    @Test
    fun theSoundTappedIsStoredInThePrayersRowAndShownChosen() {
        val fragment = openScreen(3)
        val shown = idleUntil { rows(fragment).takeIf { it.size == 2 } }
        assertEquals(listOf("No sound", "The device's notification sound"), shown.map { it.binding.fullButton.text.toString() })
        // Dhuhr's row holds the device's sound (0)
        assertEquals(listOf(false, true), fragment.adapter.currentList.map { it.isSelected })

        shown[0].binding.fullButton.performClick()
        idleUntil { fragment.adapter.currentList.takeIf { it.first().isSelected } }

        assertEquals(-1, (runBlocking { prayerTimesRepository.fetchPrayerTimesForDay(3) } as Success).data.notificationSound)
        assertEquals(0, (runBlocking { prayerTimesRepository.fetchPrayerTimesForDay(1) } as Success).data.notificationSound)
    }
}
