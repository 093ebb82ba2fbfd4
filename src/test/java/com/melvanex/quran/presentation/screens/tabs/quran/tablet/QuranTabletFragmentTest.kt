/*
 * Robolectric tests of MainActivity on a wide landscape screen, where the Quran tab is
 * QuranTabletFragment. A navHostFragment, reached through that class, hosts the surah, juz and
 * bookmark lists, the reader and the screens opened from it, while the tab keeps a search panel
 * and a play/pause button of its own. The tab helper taps a bottom navigation item and returns the
 * shown screen. rows and laidOut measure and lay out a RecyclerView so its children can be read.
 * hosted waits for a hosted screen that is resumed and has height, and openedPage first taps the
 * tab's page header, since the host is 0 px high until then. Assertions check the destinations of
 * the host's and the activity's nav controllers, bookmarks, the juz pager's player sheet, playback
 * after switching tabs, and the search panel.
 */
package com.melvanex.quran.presentation.screens.tabs.quran.tablet

import android.graphics.Rect
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.melvanex.quran.presentation.screens.quran_settings.QuranSettingsFragment
import com.melvanex.quran.presentation.screens.tabs.quran.bookmarks.BookmarksFragment
import com.melvanex.quran.presentation.screens.tabs.quran.verseRow
import com.melvanex.quran.presentation.screens.versespager.juz.JuzPagerFragment
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.melvanex.quran.R
import android.os.Looper
import app.player.scroll.VersesFragment
import app.support.PlaybackController
import com.melvanex.quran.presentation.App
import com.melvanex.quran.presentation.MainActivity
import com.melvanex.quran.presentation.screens.tabs.home.HomeFragment
import java.io.File
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import com.melvanex.quran.presentation.awaitValue
import com.melvanex.quran.presentation.idleUntil
import com.melvanex.quran.presentation.screens.tabs.discover.discovertablet.DiscoverTabletFragment
import com.melvanex.quran.presentation.screens.tabs.quran.QuranFragment
import com.melvanex.quran.presentation.screens.tabs.quran.juz.JuzFragment
import com.melvanex.quran.presentation.screens.tabs.quran.surah.SurahFragment
import com.melvanex.quran.presentation.screens.versespager.surah.LorlaTraFragment
import com.melvanex.quran.presentation.screens.tajweed_details.TajweedDetailsFragment
import com.melvanex.quran.presentation.framesUntil
import com.melvanex.quran.presentation.shownScreen
import com.melvanex.quran.presentation.screens.tabs.quran.dragUp
import com.melvanex.quran.presentation.mediaplayer.service.boundPlaybackService
import com.melvanex.quran.presentation.mediaplayer.service.playingReported
import com.melvanex.quran.presentation.mediaplayer.service.recitationFile
import com.melvanex.quran.presentation.mediaplayer.service.writeSilence
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// MainActivity on a large screen: its Quran and discover tabs are the tablet's screens, tapped in its bottom navigation.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land")
class QuranTabletFragmentTest {
    // The tab's player connects to the session service, as the system binds it
    private val service = boundPlaybackService(RuntimeEnvironment.getApplication())
    /**
     * Built and resumed as a field, so each test gets a fresh activity on its first screen.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @After
    fun close() {
        service.destroy()
    }

    private inline fun <reified T : Fragment> tab(item: Int): T {
        // item is a bottom navigation item's id; shownScreen then returns the activity's shown
        // screen as the reified type T.
        activity.binding.bottomNavigation.findViewById<View>(item).performClick()
        return shownScreen(activity)
    }

    // The texts of the rows that a list shows
    private fun rows(list: RecyclerView): List<String> {
        // Laid out first so the list has created its child rows at the fixed size before they are
        // read.
        laidOut(list)
        // A row is either a TextView itself or holds a surah_name or juz_name view, whose text is
        // taken.
        return (0 until list.childCount).map { (list.getChildAt(it) as? TextView ?: list.getChildAt(it).findViewById(R.id.surah_name) ?: list.getChildAt(it).findViewById(R.id.juz_name)).text.toString() }
    }

    private fun laidOut(list: RecyclerView) = list.apply {
        // An exact 1080 by 4000 px size, tall enough to hold many rows at once.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
    }

    @Test
    fun theQuranTabListsTheSurahsAndJuzAndASurahOpensItsReadingInTheTabletsHost() {
        val tablet = tab<QuranTabletFragment>(R.id.quranFragment)
        val host = QuranTabletFragment.navHostFragment!!
        // The lists live inside the tablet's host, not directly in the activity.
        val lists = awaitValue { host.childFragmentManager.fragments.filterIsInstance<QuranFragment>().singleOrNull() }
        val surahs = awaitValue { lists.childFragmentManager.fragments.filterIsInstance<SurahFragment>().singleOrNull() }.binding.second
        idleUntil { rows(surahs).isNotEmpty() }
        assertEquals("Al-Fatihah", rows(surahs).first())
        // Index 1 is the juz list; index 0 returns to the surahs below.
        lists.binding.content.tabLayout.getTabAt(1)!!.select()
        val juzs = awaitValue { lists.childFragmentManager.fragments.filterIsInstance<JuzFragment>().singleOrNull() }.binding.second
        idleUntil { rows(juzs).isNotEmpty() }
        assertEquals("Alif Lam Mim", rows(juzs).first())

        // A surah's row opens its reading beside the search panel
        lists.binding.content.tabLayout.getTabAt(0)!!.select()
        // The first surah row opens the reader with chapterId 1.
        surahs.getChildAt(0).performClick()
        val reader = awaitValue { host.childFragmentManager.fragments.filterIsInstance<LorlaTraFragment>().singleOrNull() }
        // The host moves to the reader while the activity stays on the tablet's destination with
        // the same fragment instance, so the reading opens inside the tab.
        assertEquals(R.id.readerFragment, host.navController.currentDestination?.id)
        assertEquals(1, reader.requireArguments().getInt("chapterId"))
        assertEquals(R.id.quranTabletFragment, activity.navController.currentDestination?.id)
        assertEquals(tablet, shownScreen<QuranTabletFragment>(activity))
    }

    @Test
    fun theReadersTitleRecitersAndDownloadOpenTheirScreensInTheHostAndBackReturnsToTheLists() {
        tab<QuranTabletFragment>(R.id.quranFragment)
        val host = QuranTabletFragment.navHostFragment!!
        val lists = awaitValue { host.childFragmentManager.fragments.filterIsInstance<QuranFragment>().singleOrNull() }
        val surahs = awaitValue { lists.childFragmentManager.fragments.filterIsInstance<SurahFragment>().singleOrNull() }.binding.second
        idleUntil { rows(surahs).isNotEmpty() }
        surahs.getChildAt(0).performClick()
        // The reader is looked up on every call; all three buttons in the list below are read from
        // the reader shown when the loop starts.
        fun reader() = awaitValue { host.childFragmentManager.fragments.filterIsInstance<LorlaTraFragment>().singleOrNull() }.binding()
        // Each opens beside the search panel; back, the reader again, then the lists, the tab still shown
        for ((button, screen) in listOf(reader().title to R.id.tajweedDetailsFragment, reader().header.audioLoading.shuffleButton to R.id.reciterFragment, reader().imageTwo to R.id.downloadAudioFragment, null to R.id.readerFragment)) {
            button?.performClick()
            idleUntil { host.navController.currentDestination?.id == screen }
            assertEquals(screen, host.navController.currentDestination?.id)
            activity.onBackPressedDispatcher.onBackPressed()
        }
        // The hosted lists are the quranTabletVersesFragment destination, and the activity has not
        // left the tablet's tab.
        idleUntil { host.navController.currentDestination?.id == R.id.quranTabletVersesFragment }
        assertEquals(R.id.quranTabletFragment, activity.navController.currentDestination?.id)
    }

    // The host's screen of type [T] once shown and laid out
    private inline fun <reified T : Fragment> hosted(): T = awaitValue { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); QuranTabletFragment.navHostFragment!!.childFragmentManager.fragments.filterIsInstance<T>().singleOrNull()?.takeIf { it.isResumed && it.requireView().height > 0 } }

    // The lists of the tab's Quran page, opened by its header as the user must (closed, the host is 0 px high)
    private fun openedPage(): QuranFragment {
        val tablet = tab<QuranTabletFragment>(R.id.quranFragment)
        tablet.binding.quranPageHeader.performClick()
        // Waits until the host, opened by the header, is more than 400 px high.
        framesUntil { tablet.binding.navTabletFragment.height > 400 }
        return hosted()
    }

    // The first row of the opened page's list [page] (0: the surahs, 1: the juz) tapped once shown
    private fun tapFirstRow(page: Int) {
        val lists = openedPage()
        lists.binding.content.tabLayout.getTabAt(page)!!.select()
        // Only resumed children count, so the list of the selected page is taken: page 0 gives the
        // surah list and any other value the juz list.
        val list = awaitValue { lists.childFragmentManager.fragments.filter { it.isResumed }.run { if (page == 0) filterIsInstance<SurahFragment>().singleOrNull()?.binding?.second else filterIsInstance<JuzFragment>().singleOrNull()?.binding?.second } }
        // The first row must be shown and have height before the tap.
        framesUntil { list.getChildAt(0)?.isShown == true && list.getChildAt(0).height > 0 }
        list.getChildAt(0).performClick()
    }

    @Test
    fun onTheOpenedPageTheReadersTitleShowsTheTajweedRules() {
        tapFirstRow(0)
        hosted<LorlaTraFragment>().binding().title.performClick()
        val rules = hosted<TajweedDetailsFragment>()
        // The rules screen is waited on until it fills the host's height.
        framesUntil { rules.requireView().height == QuranTabletFragment.navHostFragment!!.requireView().height }
        assertEquals(R.id.tajweedDetailsFragment, QuranTabletFragment.navHostFragment!!.navController.currentDestination?.id)
    }

    @Test
    fun onTheOpenedPageAVerseBookmarkedInTheReaderIsListedBackOnTheLists() {
        tapFirstRow(0)
        val reader = hosted<LorlaTraFragment>()
        verseRow(reader, "1:1").findViewById<View>(R.id.bookmarkButton).performClick()
        // The selected bookmark button shows the bookmark was made before going back.
        idleUntil { verseRow(reader, "1:1").findViewById<View>(R.id.bookmarkButton).isSelected }
        activity.onBackPressedDispatcher.onBackPressed()
        val lists = hosted<QuranFragment>()
        lists.binding.content.tabLayout.getTabAt(2)!!.select()
        val compose = awaitValue { lists.childFragmentManager.fragments.filterIsInstance<BookmarksFragment>().singleOrNull()?.takeIf { it.isResumed } }.requireBinding().secondCompose as ViewGroup
        // Flattens every node's texts into one list, without grouping them by row.
        fun texts() = (compose.getChildAt(0) as? ViewRootForTest)?.semanticsOwner?.getAllSemanticsNodes(true).orEmpty().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        framesUntil { "1:1 Al-Fatihah 1" in texts() }
        assertEquals(true, "1:1 Al-Fatihah 1" in texts())
    }

    @Test
    fun onTheOpenedPageTheJuzPagersSettingsOpenTheQuranSettings() {
        // The recitation file of 1:1 is written before the juz opens, so playing it needs no
        // download.
        writeSilence(recitationFile(activity, 1, 1), 1920000)
        tapFirstRow(1)
        // The juz's 1:1 played; its list dragged down and back up brings up the player's sheet (hidden below the host
        // till then, its header's settings clipped), expanded with the player
        val pager = hosted<JuzPagerFragment>()
        // The pager's first resumed verses list is the one whose rows are searched.
        val list = awaitValue { pager.childFragmentManager.fragments.filterIsInstance<app.dravivo.VersesFragment>().firstOrNull { it.isResumed } }.binding.scrollRoot.recyclerView
        // Taken before the tap, so the wait below is for the play this tap starts.
        val played = service.playingReported()
        awaitValue { list.children.firstOrNull { it.findViewById<TextView>(R.id.verseNumber)?.text == "1:1" } }.findViewById<View>(R.id.playButton).performClick()
        framesUntil(played)
        // A positive distance drags up and a negative one down.
        dragUp(list, 300f)
        dragUp(list, -100f)
        val sheet = pager.binding.content
        framesUntil { sheet.playerBinding.playerContainer.isShown }
        // The expanded sheet dragged down a little shows its header, whose settings open the Quran settings
        dragUp(sheet.playerBinding.playerContainer, -30f, 40f)
        // The settings button must be shown, have a visible rect on screen, and its header must be
        // fully opaque before it is tapped.
        framesUntil { sheet.headerBinding.settings.run { isShown && getGlobalVisibleRect(Rect()) } && sheet.headerBinding.headerContainer.alpha == 1f }
        sheet.headerBinding.settings.performClick()
        hosted<QuranSettingsFragment>()
        assertEquals(R.id.quranSettingsFragment, QuranTabletFragment.navHostFragment!!.navController.currentDestination?.id)
    }

    @Test
    fun theHostedListsShowNeitherThePhonesToolbarNorItsPlayer() {
        tab<QuranTabletFragment>(R.id.quranFragment)
        val lists = awaitValue { QuranTabletFragment.navHostFragment!!.childFragmentManager.fragments.filterIsInstance<QuranFragment>().singleOrNull() }
        // Both the phone's toolbar and the phone's player sheet must be hidden in the hosted
        // lists.
        assertEquals(listOf(false, false), listOf(lists.binding.toolbar.root.isShown, lists.binding.playerSheet.bottomSheet.isShown))
    }

    @Test
    fun aReadingsVersePlaysOnAndPlaysAgainInTheReaderShownAfterTheTabReleasedThePlayer() {
        // Verses 1:1 to 1:3's recitations downloaded (two minutes of silence as WAV each: the player here runs through
        // shorter ones at once), and the chapter's album art
        (1..3).forEach { writeSilence(recitationFile(activity, 1, it), 1920000) }
        // A one-byte album art file for chapter 1 under the cache directory.
        File(activity.cacheDir, "album_art/1.jpg").apply { parentFile!!.mkdirs() }.writeBytes(byteArrayOf(1))
        val player = (activity.application as App).component.playbackControllerProvider.get() as PlaybackController
        // The player's threads wait on the clock, which moves on with the main looper (playing: not between buffers)
        fun playing(expected: Boolean) = awaitValue { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); player.getController()?.takeIf { it.playWhenReady == expected && it.isPlaying == expected } }
        // The tablet's reader of the first surah: a verse's play plays it, and nothing pauses it a moment later
        fun play(verse: Int) {
            // Looked up within play, so the call after switching tabs finds the reader shown at
            // that point.
            val reader = awaitValue { QuranTabletFragment.navHostFragment!!.childFragmentManager.fragments.filterIsInstance<LorlaTraFragment>().singleOrNull() }
            val verses = awaitValue { reader.childFragmentManager.fragments.filterIsInstance<VersesFragment>().firstOrNull { it.view != null } }.binding.scrollRoot.recyclerView
            // The verse's row is found by its "1:n" number after layout, and its play button
            // tapped.
            awaitValue { laidOut(verses).run { (0 until childCount).map(::getChildAt) }.firstOrNull { it.findViewById<TextView>(R.id.verseNumber)?.text == "1:$verse" } }.findViewById<View>(R.id.playButton).performClick()
            playing(true)
            // 300 ms later the player must still want to play and still be playing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            assertEquals(true, player.getController()!!.playWhenReady)
            playing(true)
        }

        val tablet = tab<QuranTabletFragment>(R.id.quranFragment)
        val lists = awaitValue { QuranTabletFragment.navHostFragment!!.childFragmentManager.fragments.filterIsInstance<QuranFragment>().singleOrNull() }
        val surahs = awaitValue { lists.childFragmentManager.fragments.filterIsInstance<SurahFragment>().singleOrNull() }.binding.second
        idleUntil { rows(surahs).isNotEmpty() }
        surahs.getChildAt(0).performClick()
        (1..3).forEach {
            play(it)
            // The tab's own play/pause button pauses each verse before the next one is played.
            tablet.binding.playPauseButton.performClick()
            playing(false)
        }

        // Back on the tab (which releases the player as it opens), the reader shown again plays
        tab<HomeFragment>(R.id.homeFragment)
        tab<QuranTabletFragment>(R.id.quranFragment)
        play(1)
    }

    @Test
    fun theSearchPanelFindsTheVersesOfTwoWordsAndAsksForWordsWhenEmpty() {
        val tablet = tab<QuranTabletFragment>(R.id.quranFragment)
        val input = tablet.binding.searchPanel.searchInput
        fun search(text: String) {
            input.searchEditText.setText(text)
            // The Enter key event submits the search.
            input.searchEditText.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        }
        search("Lord of")
        val results = tablet.binding.searchPanel.searchResultsList
        idleUntil { rows(results).any { it.startsWith("114:1") } }
        // Only results containing " Lord of" count, reduced to their places: 1:2, 113:1 and 114:1
        // in that order.
        assertEquals(listOf("1:2", "113:1", "114:1"), rows(results).filter { it.contains(" Lord of") }.map { it.substringBefore(" ") })

        search("")
        // An empty search sets an error on the input layout instead of showing results.
        idleUntil { input.searchInputLayout.error != null }
        assertEquals("Words to search for", input.searchInputLayout.error.toString())
    }

    @Test
    fun theDiscoverTabIsTheTabletsDiscoverScreen() {
        tab<DiscoverTabletFragment>(R.id.discoverFragment)
        // The discover item lands on the tablet's own discover destination.
        assertEquals(R.id.discoverTabletFragment, activity.navController.currentDestination?.id)
    }
}
