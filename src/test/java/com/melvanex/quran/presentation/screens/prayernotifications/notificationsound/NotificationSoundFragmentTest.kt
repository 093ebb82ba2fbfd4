package com.melvanex.quran.presentation.screens.prayernotifications.notificationsound

import android.content.Context
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.adapter.VerseViewHolder
import app.repository.PrayerTimesRepository
import com.melvanex.quran.R
import com.melvanex.quran.presentation.App
import com.melvanex.quran.presentation.awaitValue
import com.melvanex.quran.presentation.idleUntil
import com.melvanex.quran.presentation.openScreen
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import result.Success

@RunWith(RobolectricTestRunner::class)
class NotificationSoundFragmentTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    // The prayers' rows as the object graph's repository reads them
    private val prayerTimesRepository = (context as App).component.prayerRepositoryProvider.get() as PrayerTimesRepository

    private fun rows(fragment: NotificationSoundFragment): List<VerseViewHolder> {
        val list = fragment.view!!.findViewById<RecyclerView>(R.id.notificationSoundsList)
        return (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it) as VerseViewHolder? }
    }

    @Test
    fun theSoundTappedIsStoredInThePrayersRowAndShownChosen() {
        val fragment = openScreen<NotificationSoundFragment>(R.id.notificationSoundFragment, bundleOf("prayer_id" to 3))
        val shown = awaitValue { rows(fragment).takeIf { it.size == 2 } }
        assertEquals(listOf("No sound", "The device's notification sound"), shown.map { it.binding.fullButton.text.toString() })
        // Dhuhr's row holds the device's sound (0)
        assertEquals(listOf(false, true), fragment.adapter.currentList.map { it.isSelected })

        shown[0].binding.fullButton.performClick()
        idleUntil { fragment.adapter.currentList.first().isSelected }

        assertEquals(-1, (runBlocking { prayerTimesRepository.fetchPrayerTimesForDay(3) } as Success).data.notificationSound)
        assertEquals(0, (runBlocking { prayerTimesRepository.fetchPrayerTimesForDay(1) } as Success).data.notificationSound)
    }
}
