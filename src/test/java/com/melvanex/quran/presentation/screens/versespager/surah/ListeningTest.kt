package com.melvanex.quran.presentation.screens.versespager.surah

import android.app.Application
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.children
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.audio.Reciter
import app.download3.DownloadPaths
import app.playertitle.PaymentResultFull
import app.player.scroll.VersesFragment
import app.repository.QuranSettingsRepository
import app.support.PlaybackController
import com.melvanex.quran.R
import com.melvanex.quran.presentation.App
import com.melvanex.quran.presentation.MainActivity
import com.melvanex.quran.presentation.awaitValue
import com.melvanex.quran.presentation.idleUntil
import com.melvanex.quran.presentation.mediaplayer.service.boundPlaybackService
import com.melvanex.quran.presentation.screens.downloadaudio.DownloadAudioFragment
import com.melvanex.quran.presentation.screens.reciter.ReciterFragment
import com.melvanex.quran.presentation.screens.tabs.quran.QuranFragment
import com.melvanex.quran.presentation.screens.tabs.quran.dragUp
import com.melvanex.quran.presentation.screens.tabs.quran.surah.SurahFragment
import com.melvanex.quran.presentation.shownScreen
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.nio.file.Files
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import com.melvanex.quran.presentation.mediaplayer.service.recitationFile
import com.melvanex.quran.presentation.mediaplayer.service.writeSilence

// Listening from MainActivity by clicks: Quran tab, Al-Fatihah, then the reader's row play button, its reciter
// button and its download button; its player's sheet by drags.
@RunWith(RobolectricTestRunner::class)
class ListeningTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val service = boundPlaybackService(context)
    private val controller = (context as App).component.playbackControllerProvider.get() as PlaybackController
    private val started = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val activity = started.get()

    @After
    fun close() {
        System.clearProperty("RECITATION_SERVER")
        service.destroy()
    }

    // The reader of chapter 1, opened from the Quran tab
    private fun reader(): LorlaTraFragment {
        activity.binding.bottomNavigation.findViewById<View>(R.id.quranFragment).performClick()
        val tab = shownScreen<QuranFragment>(activity)
        val surahs = awaitValue { tab.childFragmentManager.fragments.filterIsInstance<SurahFragment>().singleOrNull() }.binding.second
        awaitValue { rows(surahs).firstOrNull() }.performClick()
        // (its player connected to the session)
        return shownScreen<LorlaTraFragment>(activity).also { idleUntil { controller.getController()?.isConnected == true } }
    }

    private fun rows(list: RecyclerView): List<View> {
        // The list is laid out by hand at a fixed 1080 by 6000 size so that enough rows are bound
        // to have children to look at.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 6000)
        return (0 until list.childCount).map(list::getChildAt)
    }

    // The reader's row of verse 1:[verse], its play button clicked
    private fun playVerse(reader: LorlaTraFragment, verse: Int) = awaitValue {
        reader.childFragmentManager.fragments.filterIsInstance<VersesFragment>().filter { it.view != null }
            .flatMap { rows(it.binding.scrollRoot.recyclerView) }.firstOrNull { it.findViewById<TextView>(R.id.verseNumber)?.text == "1:$verse" }
    }.findViewById<View>(R.id.playButton).performClick()

    // [seconds] of silence as 8 kHz 16-bit PCM in WAV: a verse of chapter 1 downloaded (the player here runs through a
    // second between two looks)
    private fun recitation(reciter: Reciter, verse: Int, file: File = recitationFile(context, 1, verse, reciter), seconds: Int = 10) {
        // 16000 is 8000 samples a second of 2 bytes each, so the default 10 seconds writes 160000
        // bytes of audio.
        writeSilence(file, 16000 * seconds)
    }

    // The clock runs (the players' time) until [condition] holds
    private fun playUntil(condition: () -> Boolean) {
        // At most 1500 rounds of 10 ms, so about 15 seconds of looper time. The real sleep gives
        // the player's own threads time to move between looks.
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("not reached: state " + controller.getController()?.playbackState)
    }

    // The verses that the service's player reported playing, in order (the controller's state may skip a verse)
    private val played = mutableListOf<MediaMetadata>().also { list ->
        service.get().player.addListener(object : Player.Listener {
            override fun onEvents(player: Player, events: Player.Events) {
                // A verse is recorded only while the player is playing, and only if it differs
                // from the last one recorded, so repeated events for the same item add it once.
                player.currentMediaItem?.mediaMetadata?.takeIf { player.isPlaying && it != list.lastOrNull() }?.let(list::add)
            }
        })
    }

    /**
     * trackNumber holds the verse here. Further down, discNumber is checked against the chapter.
     */
    private fun playing(verse: Int) = played.any { it.trackNumber == verse }

    @Test
    fun aRowsPlayButtonPlaysItsVerseAndTheNextFollows() {
        (1..7).forEach { recitation(Reciter.ABDUL_BASIT_MURATTAL, it) }
        playVerse(reader(), 2)
        playUntil { playing(2) }
        // then the verses after it (the player here may run through several between two reports)
        val player = service.get().player
        playUntil { (player.currentMediaItem?.mediaMetadata?.trackNumber ?: 0) > 2 }
        assertEquals(1, player.currentMediaItem!!.mediaMetadata.discNumber)
    }

    @Test
    fun aReciterChosenPlaysItsSampleAndClosingItsScreenLeavesThePlayerGoing() {
        (1..7).forEach { recitation(Reciter.ABDUL_BASIT_MURATTAL, it) }
        recitation(Reciter.GHAMADI, 1)
        val reciters = chooseReciter(Reciter.GHAMADI)
        playUntil { reciters.player?.isPlaying == true }

        // Back in the reader, nothing thrown, its player plays on (choosing a reciter paused it)
        var thrown: Throwable? = null
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Errors on other threads, such as the player's, would otherwise go unseen. The saved
        // handler is put back below.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> thrown = e }
        activity.onBackPressedDispatcher.onBackPressed()
        val back = shownScreen<LorlaTraFragment>(activity)
        // Cleared so that only a verse played after coming back counts.
        played.clear()
        // (its full player shown again)
        playUntil { back.binding().header.audioLoading.repeatButton.isShown }
        with(back.binding().header.audioLoading) { listOf(shuffleButton, previousButton, nextButton, repeatButton).forEach { assertNotNull(it.drawable) } }
        // This click is expected to set the paused player going again, which shows up as a new
        // entry in played.
        back.binding().header.audioLoading.repeatButton.performClick()
        playUntil { played.isNotEmpty() }
        Thread.setDefaultUncaughtExceptionHandler(handler)
        assertEquals(null, thrown)
    }

    // Online, the reader plays 1:1; its sheet's bar dragged up shows the full player, whose reciter button opens the
    // reciter screen, where [reciter] is chosen
    private fun chooseReciter(reciter: Reciter): ReciterFragment {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        // A fresh capabilities object has no capabilities, so the internet one is added to make
        // the app see itself as online.
        val online = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        val reader = reader()
        playVerse(reader, 1)
        playUntil { playing(1) }
        val bar = reader.binding().header.audioProgress.progressContainer
        playUntil { bar.isShown }
        dragUp(bar)
        val full = reader.binding().header.audioLoading
        // Both conditions are needed: the full player shown and the bar gone mark the end of the
        // sheet's expansion.
        playUntil { full.shuffleButton.isShown && !bar.isShown }
        full.shuffleButton.performClick()
        val reciters = shownScreen<ReciterFragment>(activity)
        // Tabs count from 0 and reciter ids from 1, so a reciter with id 3 selects tab 2.
        awaitValue { reciters.binding.tabLayout.getTabAt(reciter.id - 1) }.select()
        return reciters
    }

    // The play button of the first row of the reader's list that the window shows whole, its verse [verse]
    private fun shownPlay(list: RecyclerView, verse: (String) -> Boolean) = awaitValue {
        // A button counts only if its visible rect is as tall as the button itself, which skips a
        // row cut off by the header or the window's edge.
        list.children.filter { verse(it.findViewById<TextView>(R.id.verseNumber)?.text.toString()) }.map { it.findViewById<View>(R.id.playButton) }
            .firstOrNull { button -> Rect().let { button.getGlobalVisibleRect(it) && it.height() == button.height } }
    }

    @Test
    fun afterTheSheetHidOnAScrollAnotherVersesPlayShowsItsBarCollapsedAndADragUpTheFullPlayer() {
        // (long enough that the player stays on the verse played, as the list follows it)
        (1..3).forEach { recitation(Reciter.ABDUL_BASIT_MURATTAL, it, seconds = 1200) }
        val reader = reader()
        // The pager keeps neighbouring pages' fragments too; only the resumed one is on screen.
        val list = awaitValue { reader.childFragmentManager.fragments.filterIsInstance<VersesFragment>().singleOrNull { it.isResumed } }.binding.scrollRoot.recyclerView
        val (sheet, bar, full) = with(reader.binding().header) { Triple(reader.bottomSheetBehavior!!, audioProgress.progressContainer, audioLoading) }
        // Paused from the full player (its next button pauses, LorlaTraClickListener's case 7) before the list hides the
        // sheet: a playing player's reports here (it runs through its buffer and waits for more, as the machine allows)
        // bring the hidden sheet back and turn the list to its verse
        fun pause() {
            full.nextButton.performClick()
            // Waits for both the player to stop wanting to play and the view model's flow to reach
            // PaymentResultFull.
            playUntil { !service.get().player.playWhenReady && reader.pagerViewModel.flow.value is PaymentResultFull }
        }
        shownPlay(list) { it == "1:1" }.performClick()
        playUntil { sheet.state == BottomSheetBehavior.STATE_COLLAPSED }
        dragUp(bar)
        playUntil { full.shuffleButton.isShown && !bar.isShown }
        pause()
        // The list dragged (from near its bottom, below the reader's header) hides the sheet; another verse's play brings
        // it back on its bar
        dragUp(list, 200f)
        playUntil { sheet.state == BottomSheetBehavior.STATE_HIDDEN }
        shownPlay(list) { it != "1:1" }.performClick()
        playUntil { sheet.state == BottomSheetBehavior.STATE_COLLAPSED }
        // The extra second lets any late sheet change happen before the check that the bar stays
        // shown and the full player hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf(true, false), listOf(bar.isShown, full.root.isShown))
        dragUp(bar)
        playUntil { full.shuffleButton.isShown && !bar.isShown && sheet.state == BottomSheetBehavior.STATE_EXPANDED }
        // Hidden again, the app left by Home and come back to: the sheet back on its bar
        pause()
        dragUp(list, 200f)
        playUntil { sheet.state == BottomSheetBehavior.STATE_HIDDEN }
        // Robolectric's lifecycle steps stand for leaving by Home and coming back.
        started.pause().stop().restart().start().resume()
        playUntil { sheet.state == BottomSheetBehavior.STATE_COLLAPSED && bar.isShown && !full.root.isShown }
    }

    @Test
    fun theChosenReciterPlaysOfflineFromItsDownloadInTheOrderChosen() {
        // (1:1 still the player's verse when choosing a reciter pauses it, though the player here runs through a minute
        // or two before that: a row's play of the player's verse only resumes it)
        recitation(Reciter.ABDUL_BASIT_MURATTAL, 1, seconds = 1200)
        (1..2).forEach { recitation(Reciter.HANI_RIFAI, it) }
        recitation(Reciter.ENGLISH, 2)
        val reciters = chooseReciter(Reciter.HANI_RIFAI)
        // Both recitations, the Arabic one first; back in the reader offline, a row's play
        reciters.binding.controlledSwitch.performClick()
        awaitValue { rows(reciters.binding.recyclerView).firstOrNull { (it as TextView).text == "Arabic" && it.isEnabled } }.performClick()
        // (the choices stored, as the reader's next play reads them)
        val stored = (context as App).component.notificationPreferencesProvider.get() as QuranSettingsRepository
        idleUntil { runBlocking { stored.reciterFlow.first() == Reciter.HANI_RIFAI && stored.bothRecitersFlow.first() } }
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        // A capabilities object without the internet capability makes the app see itself as
        // offline.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        activity.onBackPressedDispatcher.onBackPressed()
        // The screen's type is inferred from playVerse's parameter.
        playVerse(shownScreen(activity), 2)
        playUntil { playing(2) }
        assertEquals(Reciter.HANI_RIFAI.name, played.first { it.trackNumber == 2 }.composer.toString())
        val player = service.get().player
        val queue = (0 until player.mediaItemCount).map { player.getMediaItemAt(it).mediaMetadata }.filter { it.trackNumber == 2 }
        // Verse 2 is queued twice: the Arabic reciter first, then ENGLISH, in the order chosen on
        // the reciter screen.
        assertEquals(listOf(Reciter.HANI_RIFAI.name, Reciter.ENGLISH.name), queue.map { it.composer.toString() })
    }

    @Test
    fun aChaptersDownloadIsShownRetriedAndDeletedAndAFailureShown() {
        // The recitation server's stand-in on chapter 1 of the chosen reciter but its last verse; the setting points at it
        val reciter = Reciter.ABDUL_BASIT_MURATTAL
        val folder = Files.createTempDirectory("recitations").toFile()
        (1..6).forEach { recitation(reciter, it, File(folder, "${reciter.name}/00100$it.mp3")) }
        // A separate JVM runs the single Java source file directly; the path is relative to the
        // working directory.
        val server = ProcessBuilder(File(System.getProperty("java.home"), "bin/java").path, "stubs/recitation-server/RecitationServer.java", folder.path).start()
        // The server prints its address as its first line, and readLine blocks until it does.
        System.setProperty("RECITATION_SERVER", BufferedReader(InputStreamReader(server.inputStream)).readLine())
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        // The finally block stops the server and removes the folder even when an assertion fails.
        try {
            reader().binding().imageTwo.performClick()
            val screen = shownScreen<DownloadAudioFragment>(activity)
            assertNotNull(screen.binding.btnBack.drawable)
            // its chapter shown, as the user sees it before the download button (until then the button has no chapter)
            awaitValue { screen.binding.tvChapter.text.takeIf { it.isNotEmpty() } }
            // The prefix match finds the row whether it shows the bare name or the failure text,
            // which therefore has to start with the name.
            fun row() = rows(screen.binding.list).firstOrNull { (it.findViewById<TextView>(R.id.button).text).startsWith(reciter.name) }
            screen.binding.downloadChapterToggle.performClick()
            screen.binding.btnDownload.performClick()
            val failed = context.getString(R.string.download_audio_failed, reciter.name, 1)
            awaitValue { row()?.takeIf { it.findViewById<TextView>(R.id.button).text == failed } }

            // The missing verse on the server: retried
            recitation(reciter, 7, File(folder, "${reciter.name}/001007.mp3"))
            row()!!.findViewById<View>(R.id.leading).performClick()
            awaitValue { row()?.takeIf { it.findViewById<TextView>(R.id.button).text == reciter.name && it.findViewById<View>(R.id.trailing).isShown } }

            // The downloaded ones shown: deleted
            screen.binding.downloadedSwitch.performClick()
            awaitValue { rows(screen.binding.list).singleOrNull() }.findViewById<View>(R.id.leading).performClick()
            // takeIf turns false into null, so awaitValue keeps waiting until the list is empty.
            awaitValue { rows(screen.binding.list).isEmpty().takeIf { it } }
            // A missing folder and an empty one both give null, and both count as deleted.
            assertEquals(null, DownloadPaths(context).getChapterFile(1, reciter.name)?.listFiles()?.takeIf { it.isNotEmpty() })
        } finally {
            server.destroy()
            folder.deleteRecursively()
        }
    }
}
