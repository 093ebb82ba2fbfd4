/*
 * Exercises the statistics screen through MainActivity, along with the weekly notifications that
 * lead into the app. One test opens the screen and checks its tabs and back button. Another plays
 * a recitation through the bound playback service and stops it through the media notification's
 * delete intent so the session is stored, then taps the weekly totals notification and checks the
 * weekly bars. The last taps the summary notification and lands on the Quran tab. clicks() reads
 * the analytics log lines captured by Robolectric, and each tap is expected to add exactly one.
 */
package app.statistics

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.media3.common.Player
import app.audio.Reciter
import app.quran.model.ContentType
import app.quran.model.Verse
import app.repository.StatisticSyncRepository
import app.support.PlaybackController
import app.weekly.WeeklyStatisticFragment
import com.melvanex.quran.R
import com.melvanex.quran.presentation.App
import com.melvanex.quran.presentation.MainActivity
import com.melvanex.quran.presentation.awaitValue
import com.melvanex.quran.presentation.broadcastreceiver.WeeklyStatisticSummaryReceiver
import com.melvanex.quran.presentation.broadcastreceiver.WeeklyStatisticTotalReceiver
import com.melvanex.quran.presentation.idleUntil
import com.melvanex.quran.presentation.mediaplayer.service.boundPlaybackService
import com.melvanex.quran.presentation.openScreen
import com.melvanex.quran.presentation.screens.tabs.quran.QuranFragment
import com.melvanex.quran.presentation.screens.your_statistic.YourStatisticFragment
import com.melvanex.quran.presentation.shownScreen
import com.melvanex.quran.presentation.mediaplayer.service.recitationFile
import com.melvanex.quran.presentation.mediaplayer.service.writeSilence
import java.time.Duration
import kotlinx.coroutines.runBlocking
import monthly.ui.MonthlyActivityFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class YourStatisticScreenTest {
    /**
     * Only log entries under the FirebaseAnalytics tag whose message starts with
     * notification_click( count as a tap.
     */
    private fun clicks() = ShadowLog.getLogsForTag("FirebaseAnalytics").filter { it.msg.startsWith("notification_click(") }

    // The screen opened from MainActivity, its view model and its pages' injected by the object graph
    private fun open(): YourStatisticFragment {
        val screen = openScreen<YourStatisticFragment>(R.id.yourStatisticFragment)
        // Waits until both tab pages are attached as child fragments.
        idleUntil { screen.childFragmentManager.fragments.size == 2 }
        return screen
    }

    @Test
    fun theScreenShowsTheWeeklyAndMonthlyTabs() {
        val screen = open()
        val binding = screen.binding
        assertEquals(listOf("Weekly progress", "Monthly activity"), (0 until binding.tabLayout.tabCount).map {
            binding.tabLayout.getTabAt(it)!!.text.toString()
        })
        assertEquals(listOf(WeeklyStatisticFragment::class.java, MonthlyActivityFragment::class.java),
            screen.childFragmentManager.fragments.map { it.javaClass })
        // Opening the screen directly logs no notification tap.
        assertEquals(0, clicks().size)

        // Back closes the screen
        val activity = screen.requireActivity() as MainActivity
        binding.btnBack.performClick()
        // Polls until the destination changes, then asserts that the screen was left.
        idleUntil { activity.navController.currentDestination?.id != R.id.yourStatisticFragment }
        assertEquals(false, activity.navController.currentDestination?.id == R.id.yourStatisticFragment)
    }

    // A recitation played, the session stopped as the media notification's dismissal stops it; the weekly totals'
    // notification tapped: the statistics, today's verses as they were stored, the click logged
    @Test
    fun theWeeklyNotificationOpensTheStatisticsWithWhatWasPlayed() {
        val context = RuntimeEnvironment.getApplication() as App
        (1..4).forEach { // the verses' downloads: a second of silence each (8 kHz 16-bit PCM in WAV)
            // 8000 samples per second at 2 bytes each is 16000 bytes, so each file is one second
            // long; the files cover verses 1 to 4 of chapter 112 for the English reciter.
            writeSilence(recitationFile(context, 112, it, Reciter.ENGLISH), 16000)
        }
        val service = boundPlaybackService(context)
        val controller = context.component.playbackControllerProvider.get() as PlaybackController
        // connect() starts the controller's link to the bound service; play() then waits until
        // that link is connected.
        controller.connect()
        play { controller.getController()?.isConnected == true }
        // Queues from verse 1 of chapter 112 as a chapter; the verse's texts are empty because
        // only its numbers are used.
        runBlocking { controller.setQueueFromVerse(Verse(10, 112, 30, 1, "", "", "", "", ""), ContentType.SURAH) }
        // Waits until the player has run through its queue to the ended state.
        play { controller.getController()!!.playbackState == Player.STATE_ENDED }
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        // The dismissal is simulated by handing the single posted notification's delete intent
        // straight to onStartCommand.
        service.get().onStartCommand(shadowOf(notifications.allNotifications.single().deleteIntent).savedIntent, 0, 1)
        val dao = (context.component.bookmarksProvider.get() as StatisticSyncRepository).statisticDao
        // Waits until the DAO returns at least one stored statistics row.
        play { runBlocking { dao.getStatistics() }.isNotEmpty() }
        service.destroy()

        // An explicit broadcast to the receiver's class, so no registration is needed.
        context.sendBroadcast(Intent(context, WeeklyStatisticTotalReceiver::class.java))
        // The tap is taken from the totals notification's content intent once that notification is
        // posted.
        val tapped = awaitValue { notifications.getNotification(WeeklyStatisticTotalReceiver.NOTIFICATION_ID)?.contentIntent }
        // The saved intent behind the pending intent launches a new MainActivity, as a tap would.
        val activity = Robolectric.buildActivity(MainActivity::class.java, shadowOf(tapped).savedIntent).setup().get()
        val screen = shownScreen<YourStatisticFragment>(activity)
        assertNotNull(screen.binding.btnBack.drawable)
        val verses = awaitValue { screen.childFragmentManager.fragments.filterIsInstance<WeeklyStatisticFragment>().singleOrNull() }
            .binding().versesContainer
        // Waits for seven bars, one per weekday, and for the logged tap before the bars are read.
        idleUntil { verses.childCount == 7 && clicks().isNotEmpty() }
        // Each day's view holds its ProgressBar as its first child, and that bar's progress is
        // read.
        val bars = (0 until 7).map { ((verses.getChildAt(it) as ViewGroup).getChildAt(0) as ProgressBar).progress }
        // Exactly one bar is above zero, and it equals the verses of the single stored day.
        assertEquals(listOf(runBlocking { dao.getStatistics() }.single().verses), bars.filter { it > 0 })
        // A tap on the totals notification is logged with notification_type=activity_reminder.
        assertEquals(true, clicks().single().msg.contains("notification_type=activity_reminder"))
    }

    // The weekly summary's notification tapped: the Quran tab, the click logged
    @Test
    fun theWeeklySummaryNotificationOpensTheQuranTab() {
        val context = RuntimeEnvironment.getApplication()
        val service = boundPlaybackService(context) // the tab's player connects to it
        // An explicit broadcast to the summary receiver's class.
        context.sendBroadcast(Intent(context, WeeklyStatisticSummaryReceiver::class.java))
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        val tapped = awaitValue { notifications.getNotification(WeeklyStatisticSummaryReceiver.NOTIFICATION_ID)?.contentIntent }
        val activity = Robolectric.buildActivity(MainActivity::class.java, shadowOf(tapped).savedIntent).setup().get()
        shownScreen<QuranFragment>(activity)
        idleUntil { clicks().isNotEmpty() }
        // The summary tap is logged with weekly_statistic_summary in its message.
        assertEquals(true, clicks().single().msg.contains("weekly_statistic_summary"))
        service.destroy()
    }

    // The main looper run with the clock (the player's), until [until] holds
    private fun play(until: () -> Boolean) = repeat(1000) {
        // Stops advancing once the condition holds but never throws; after 1000 rounds of 10 ms it
        // returns, and the assertions that follow report any failure.
        if (!until()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); Thread.sleep(10) }
    }
}
