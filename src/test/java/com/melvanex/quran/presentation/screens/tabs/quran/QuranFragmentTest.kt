package com.melvanex.quran.presentation.screens.tabs.quran

import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import app.database.entity.ReadListenEntity
import app.player.scroll.VersesFragment
import app.reminders.BaseFragment
import app.ui.binding.FastScrollBinding
import app.repository.ReadListenRepository
import com.melvanex.quran.R
import com.melvanex.quran.presentation.App
import com.melvanex.quran.presentation.MainActivity
import com.melvanex.quran.presentation.awaitValue
import com.melvanex.quran.presentation.framesUntil
import com.melvanex.quran.presentation.idleUntil
import com.melvanex.quran.presentation.mediaplayer.service.recitationFile
import com.melvanex.quran.presentation.mediaplayer.service.writeSilence
import com.melvanex.quran.presentation.mediaplayer.service.boundPlaybackService
import com.melvanex.quran.presentation.mediaplayer.service.playingReported
import com.melvanex.quran.presentation.shownScreen
import com.melvanex.quran.presentation.screens.versespager.juz.JuzPagerFragment
import com.melvanex.quran.presentation.screens.versespager.surah.LorlaTraFragment
import com.melvanex.quran.presentation.screens.tabs.quran.bookmarks.BookmarksFragment
import com.melvanex.quran.presentation.screens.tabs.quran.juz.JuzFragment
import com.melvanex.quran.presentation.screens.tabs.quran.surah.SurahFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import kotlinx.coroutines.runBlocking
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** MainActivity's Quran tab, chosen in its bottom navigation. */
fun quranTab(activity: MainActivity): QuranFragment {
    activity.binding.bottomNavigation.selectedItemId = R.id.quranFragment
    return shownScreen(activity)
}

/** Lays [list] out on a phone's screen, so that it shows its rows. */
fun layOut(list: RecyclerView) {
    // An exact 1080×4000 px measure binds as many rows as fit. The list only makes children on
    // layout, so it's called again before each read.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 4000)
}

/** A finger's drag up by [dy] px from [from] px below [view]'s top (by default near its bottom edge, a bar's part
 * without buttons), as the window delivers it, a frame an event; then the clock runs for the sheet to settle and its
 * players to fade. */
fun dragUp(view: View, dy: Float = 100f, from: Float = view.height - 8f) {
    // The window coordinates are taken because the events go to the root view, not to the view
    // itself.
    val at = IntArray(2).also(view::getLocationInWindow)
    val start = SystemClock.uptimeMillis()
    // These are one DOWN, ten MOVEs and one UP, each 16 ms after the last.
    val actions = listOf(MotionEvent.ACTION_DOWN) + List(10) { MotionEvent.ACTION_MOVE } + MotionEvent.ACTION_UP
    actions.forEachIndexed { step, action ->
        val x = at[0] + view.width / 2f
        // With dy 100 the finger starts at from and rises 10 px a step. The UP at step 11 is
        // clamped to step 10, so it lifts where the last move ended, 100 px higher.
        val y = at[1] + from - dy * minOf(step, 10) / 10
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(start, start + 16L * step, action, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
    }
    // One second of clock lets the sheet settle and the players fade.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
}

/** The surah pager that the row at [position] of [tab]'s surah page opens. */
fun openSurah(tab: QuranFragment, position: Int): LorlaTraFragment {
    tab.binding.content.tabLayout.getTabAt(0)!!.select()
    val surahs = awaitValue { tab.childFragmentManager.fragments.filterIsInstance<SurahFragment>().singleOrNull() }.binding.second
    // The list has all 114 chapters once it is filled.
    idleUntil { surahs.isShown && surahs.adapter?.itemCount == 114 }
    surahs.scrollToPosition(position)
    // The row's holder exists only after layout, so the list is laid out inside the wait. Position
    // 112 is chapter 113, the 113th row counting from 0.
    awaitValue { layOut(surahs); surahs.findViewHolderForAdapterPosition(position) }.itemView.performClick()
    return shownScreen(tab.requireActivity() as MainActivity)
}

/** The row of the verse at [place] ("112:1") on the page that [pager] shows. */
fun verseRow(pager: LorlaTraFragment, place: String): View = awaitValue {
    // The pager keeps its other pages as fragments too; the resumed one is the page shown.
    val page = pager.childFragmentManager.fragments.filterIsInstance<VersesFragment>().singleOrNull { it.isResumed }
    page?.binding?.scrollRoot?.recyclerView?.let { list ->
        layOut(list)
        // The verse number reads as "chapter:verse", e.g. "112:1".
        list.children.firstOrNull { it.findViewById<TextView>(R.id.verseNumber)?.text.toString() == place }
    }
}

// The Quran tab opened from MainActivity: its surah and juz pages list the chapters and the sample's juz; a
// surah's click opens that surah in the pager; opened to continue reading or listening, it opens the last place's pager.
@RunWith(RobolectricTestRunner::class)
class QuranFragmentTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    // The tab's player connects to the session service, as the system binds it
    private val service = boundPlaybackService(context)

    @After
    fun close() {
        // Each test binds its own service, so the one bound here is destroyed before the next.
        service.destroy()
    }

    // The texts of the rows that a list shows
    private fun rows(list: RecyclerView, vararg ids: Int): List<String> {
        layOut(list)
        // Only laid-out children are read, not the adapter's whole count.
        return (0 until list.childCount).map { index ->
            ids.joinToString(" | ") { list.getChildAt(index).findViewById<TextView>(it).text }
        }
    }

    @Test
    fun theTabListsTheSurahsAndJuzAndASurahsClickOpensThatSurah() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tab = quranTab(activity)
        listOf(tab.binding.leadingButton, tab.binding.toolbar.menuButton, tab.binding.trailingButton).forEach { assertNotNull(it.drawable) }
        with(tab.binding.playerSheet.fullPlayer) { listOf(repeatButton, previousButton, nextButton, playlistButton, moreButton).forEach { assertNotNull(it.drawable) } }
        val surahs = awaitValue { tab.childFragmentManager.fragments.filterIsInstance<SurahFragment>().singleOrNull() }.binding.second
        idleUntil { surahs.adapter?.itemCount == 114 }
        assertEquals(listOf("Al-Fatihah | 7 verses", "Al-Baqarah | 286 verses"), rows(surahs, R.id.surah_name, R.id.surah_verses).take(2))

        tab.binding.content.tabLayout.getTabAt(1)!!.select()
        val juzs = awaitValue { tab.childFragmentManager.fragments.filterIsInstance<JuzFragment>().singleOrNull() }.binding.second
        // The sample has two juz, so two rows mean the list is filled.
        idleUntil { rows(juzs, R.id.juz_name).size == 2 }
        assertEquals(listOf("Alif Lam Mim | 1:1", "Amma | 78:1"), rows(juzs, R.id.juz_name, R.id.juz_start))

        // Al-Falaq's row opens the surah pager at Al-Falaq; its download mark sends that chapter
        val pager = openSurah(tab, 112)
        idleUntil { pager.binding.title.text.toString() == "Al-Falaq" }
        assertEquals("Al-Falaq", pager.binding.title.text.toString())
        pager.binding.imageTwo.performClick()
        idleUntil { activity.navController.currentDestination?.id == R.id.downloadAudioFragment }
        // The download screen gets the chapter of position 112, chapter 113.
        assertEquals(113, activity.navController.currentBackStackEntry!!.arguments!!.getInt("chapterId"))
    }

    @Test
    fun theMiniPlayerDraggedUpShowsTheFullPlayerWhoseMoreClosesItAndWhosePreviousShowsTheBookmarks() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        dragUpMoreAndPrevious(activity, quranTab(activity))
    }

    // The tab's mini player dragged up shows the full player, whose more closes it; dragged up again, its previous (the
    // bookmarks' mark) opens the tab on its bookmarks
    private fun dragUpMoreAndPrevious(activity: MainActivity, tab: QuranFragment) {
        val sheet = tab.binding.playerSheet
        idleUntil { sheet.miniPlayer.container.isShown }
        dragUp(sheet.miniPlayer.container)
        idleUntil { sheet.fullPlayer.moreButton.isShown }
        sheet.fullPlayer.moreButton.performClick()
        // The clock runs for the sheet to collapse before the mini player is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        idleUntil { !sheet.fullPlayer.container.isShown && sheet.miniPlayer.container.isShown }
        dragUp(sheet.miniPlayer.container)
        idleUntil { sheet.fullPlayer.previousButton.isShown }
        sheet.fullPlayer.previousButton.performClick()
        // The previous button opens a new Quran tab, a different instance from the one it was
        // tapped on.
        val bookmarks = awaitValue { shownScreen<QuranFragment>(activity).takeIf { it !== tab } }
        idleUntil { bookmarks.childFragmentManager.fragments.any { it is BookmarksFragment && it.isResumed } }
        // Page 2 of the tab is the bookmarks page.
        assertEquals(2, bookmarks.binding.content.viewPager.currentItem)
    }

    @Test
    fun theSurahListsDragsShowTheFullPlayerAndLeaveTheMiniPlayersDragWorking() {
        (1..3).forEach { writeSilence(recitationFile(context, 1, it), 160_000) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var tab = quranTab(activity)
        fun surahs() = awaitValue { tab.childFragmentManager.fragments.filterIsInstance<SurahFragment>().singleOrNull() }.binding.second
        idleUntil { surahs().adapter?.itemCount == 114 }
        // The list dragged up, and down until it stands at its top; Al-Fatihah opens, 1:1 plays, back
        fun dragList(dy: Float) = surahs().let { dragUp(it, dy, if (dy > 0) it.height - 20f else 20f) }
        // This makes up to ten drags of 120 px down, and stops once the list can't scroll further
        // up.
        fun dragToTheTop() = repeat(10) { if (surahs().canScrollVertically(-1)) dragList(-120f) }
        repeat(2) { dragList(120f) }
        dragToTheTop()
        awaitValue { surahs().findViewHolderForAdapterPosition(0) }.itemView.performClick()
        // The report is taken before the tap, so the playing that follows it is the one awaited.
        val played = service.playingReported()
        verseRow(shownScreen(activity), "1:1").findViewById<View>(R.id.playButton).performClick()
        framesUntil(played)
        activity.onBackPressedDispatcher.onBackPressed()
        // Back shows a new Quran tab, and surahs() reads this var, so later drags go to the new
        // list.
        tab = shownScreen(activity)
        val sheet = tab.binding.playerSheet
        idleUntil { sheet.miniPlayer.container.isShown }
        // With the verse in the player, the list dragged up and down shows the full player, whose more closes it
        repeat(2) { dragList(120f) }
        dragToTheTop()
        idleUntil { sheet.fullPlayer.moreButton.isShown && !sheet.miniPlayer.container.isShown }
        sheet.fullPlayer.moreButton.performClick()
        idleUntil { !sheet.fullPlayer.container.isShown && sheet.miniPlayer.container.isShown }
        // At its top, a drag down doesn't move the list: the sheet, as tall as its peek, still expands with its full player
        dragList(-120f)
        idleUntil { sheet.fullPlayer.moreButton.isShown && !sheet.miniPlayer.container.isShown }
        sheet.fullPlayer.moreButton.performClick()
        dragUpMoreAndPrevious(activity, tab)
    }

    // Read last in juz 30 at 114:2 (verse 6232); listened to last in the surah 113 at verse 3
    private fun storeLastPlaces() = runBlocking {
        val readListen = (context as App).component.translationProvider.get() as ReadListenRepository
        readListen.insertReadListenRecord(ReadListenEntity(0, "JUZ", "Amma", 114, 6232, 2, 1_000))
        readListen.insertReadListenRecord(ReadListenEntity(1, "SURAH", "Al-Falaq", 113, 6228, 3, 2_000))
    }

    @Test
    fun theTabOpenedToContinueOpensTheLastPlacesJuzOrSurahPagerAtItsVerse() {
        storeLastPlaces()

        // MainActivity's Quran tab opened to continue reading (1) or listening (2); it goes on to the place's pager
        fun continueFrom(mode: Int): NavController {
            val navController = Robolectric.buildActivity(MainActivity::class.java).setup().get().navController
            // Mode 1 continues reading and mode 2 listening.
            navController.navigate(R.id.quranFragment, bundleOf("continueReadingListening" to mode))
            // The tab navigates on by itself, so the wait ends once it has left.
            idleUntil { navController.currentDestination?.id != R.id.quranFragment }
            return navController
        }

        val reading = continueFrom(1)
        assertEquals(R.id.juzPagerFragment, reading.currentDestination?.id)
        val juz = reading.currentBackStackEntry!!.arguments!!
        // Reading opens juz 30 at 6232 with readListenType 0.
        assertEquals(listOf(30, 6232, 0), listOf(juz.getInt("partId"), juz.getInt("selectedVerseId"), juz.getInt("readListenType")))

        val listening = continueFrom(2)
        assertEquals(R.id.lorlaTraFragment, listening.currentDestination?.id)
        val surah = listening.currentBackStackEntry!!.arguments!!
        // Listening opens surah 113 at verse 3 with readListenType 1.
        assertEquals(listOf(113, 3, 1), listOf(surah.getInt("chapterId"), surah.getInt("verseId"), surah.getInt("readListenType")))
    }

    @Test
    fun theTabsLastReadPlaceAndItsTitleOpenTheirPagers() {
        storeLastPlaces()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navController = activity.navController
        activity.binding.bottomNavigation.selectedItemId = R.id.quranFragment
        val lastRead = shownScreen<QuranFragment>(activity).binding.content.lastRead
        idleUntil { lastRead.isVisible }
        assertEquals("Continue reading: Amma 114:2", lastRead.text.toString())

        // The last place read opens the juz pager at its verse
        lastRead.performClick()
        idleUntil { navController.currentDestination?.id == R.id.juzPagerFragment }
        val juz = navController.currentBackStackEntry!!.arguments!!
        assertEquals(listOf(30, 6232), listOf(juz.getInt("partId"), juz.getInt("selectedVerseId")))

        // Back on the tab, its title (the chapter listened to) opens the latest place, 113:3, to read
        navController.popBackStack()
        val title = awaitValue { shownScreen<QuranFragment>(activity).binding.toolbar.titleText.takeIf { it.text.isNotEmpty() } }
        title.performClick()
        idleUntil { navController.currentDestination?.id == R.id.lorlaTraFragment }
        val surah = navController.currentBackStackEntry!!.arguments!!
        // The title opens the place to read, so readListenType is 0 although the place was
        // listened to.
        assertEquals(listOf(113, 3, 0), listOf(surah.getInt("chapterId"), surah.getInt("verseId"), surah.getInt("readListenType")))
    }

    @Test
    fun aNewUsersFirstShortReadOfASurahAndOfAJuzIsTheirPlaceToContinueWithTheChaptersName() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun readAndGoBack(pager: Fragment): TextView {
            // (its page lists its verses)
            awaitValue { ((pager.childFragmentManager.fragments.firstOrNull { it.isResumed } as? BaseFragment<*>)?.binding as? FastScrollBinding)?.scrollRoot?.recyclerView?.adapter?.itemCount?.takeIf { it > 0 } }
            activity.onBackPressedDispatcher.onBackPressed()
            return shownScreen<QuranFragment>(activity).binding.content.lastRead
        }
        // Position 111 is chapter 112; a read that only reaches the first verse still stores
        // 112:1.
        val surah = readAndGoBack(openSurah(quranTab(activity), 111))
        idleUntil { surah.isVisible }
        assertEquals("Continue reading: Al-Ikhlas 112:1", surah.text.toString())

        val tab = shownScreen<QuranFragment>(activity)
        tab.binding.content.tabLayout.getTabAt(1)!!.select()
        val juzs = awaitValue { tab.childFragmentManager.fragments.filterIsInstance<JuzFragment>().singleOrNull() }.binding.second
        // The first juz row starts at 1:1.
        awaitValue { layOut(juzs); juzs.getChildAt(0) }.performClick()
        val juz = readAndGoBack(shownScreen<JuzPagerFragment>(activity))
        // The label shows the surah's place until the juz read replaces it, so the wait needs the
        // new text.
        idleUntil { juz.text.toString() == "Continue reading: Al-Fatihah 1:1" }
        assertEquals("Continue reading: Al-Fatihah 1:1", juz.text.toString())
    }
}
