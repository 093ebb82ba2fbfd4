package com.melvanex.quran.presentation.screens.versespager.juz

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import app.database.entity.ReadListenEntity
import app.database.openAppDatabase
import app.dravivo.VersesFragment
import app.repository.ReadListenRepository
import app.playback.Playing
import app.support.PlaybackController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.repository.JuzRepository
import com.melvanex.quran.R
import com.melvanex.quran.presentation.App
import com.melvanex.quran.presentation.MainActivity
import com.melvanex.quran.presentation.awaitValue
import com.melvanex.quran.presentation.framesUntil
import com.melvanex.quran.presentation.idleUntil
import com.melvanex.quran.presentation.mediaplayer.service.boundPlaybackService
import com.melvanex.quran.presentation.mediaplayer.service.recitationFile
import com.melvanex.quran.presentation.mediaplayer.service.writeSilence
import com.melvanex.quran.presentation.openScreen
import com.melvanex.quran.presentation.screens.quran_settings.QuranSettingsFragment
import com.melvanex.quran.presentation.screens.quran_settings.font.FontSettingsFragment
import com.melvanex.quran.presentation.screens.tabs.quran.QuranFragment
import com.melvanex.quran.presentation.screens.tabs.quran.juz.JuzFragment
import com.melvanex.quran.presentation.screens.tabs.quran.layOut
import com.melvanex.quran.presentation.screens.tabs.quran.openSurah
import com.melvanex.quran.presentation.screens.tabs.quran.quranTab
import com.melvanex.quran.presentation.screens.tabs.quran.verseRow
import com.melvanex.quran.presentation.shownScreen
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import result.Success
import java.time.Duration

// The juz pager opened in MainActivity at a juz: a page a juz at the juz's page, the sheet's title the juz's name.
@RunWith(RobolectricTestRunner::class)
class JuzPagerFragmentTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    // The player connects to the session service, as the system binds it
    private val service = boundPlaybackService(context)

    @After
    fun close() {
        service.destroy()
    }

    @Test
    fun thePagerOpensAtItsJuzAndNamesIt() {
        // The juz of the app's database
        val all = runBlocking { (JuzRepository(openAppDatabase(context)).loadJuzs() as Success).data }
        val last = all.last()
        val fragment = openScreen<JuzPagerFragment>(R.id.juzPagerFragment, bundleOf("partId" to last.partId))
        val pager = fragment.binding.pager
        idleUntil { pager.adapter?.itemCount == all.size && pager.currentItem == all.size - 1 }
        assertEquals(all.size, pager.adapter!!.itemCount)
        assertEquals(all.size - 1, pager.currentItem)

        val label = fragment.binding.content.headerBinding.contextLabel
        idleUntil { label.text.isNotEmpty() }
        assertEquals(last.name, label.text.toString())
    }

    // The size of the Arabic text of the first verse row that the pager's shown page has (a page kept aside,
    // detached from the window, is not laid out again when the settings change)
    private fun arabicSize(pager: JuzPagerFragment): Float = awaitValue {
        pager.childFragmentManager.fragments.firstOrNull { it.isResumed }?.view?.findViewById<TextView>(R.id.arabicText)?.textSize
    }

    @Test
    fun theHeadersSettingsLeadToTheFontSettingsWhoseSizeResizesTheVerses() {
        runBlocking { ((context as App).component.translationProvider.get() as ReadListenRepository).insertReadListenRecord(ReadListenEntity(1, "SURAH", "Al-Falaq", 113, 6228, 3, 2_000)) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.binding.bottomNavigation.selectedItemId = R.id.quranFragment
        val tab = shownScreen<QuranFragment>(activity)
        tab.binding.content.tabLayout.getTabAt(1)!!.select()
        val juzs: RecyclerView = awaitValue { tab.childFragmentManager.fragments.filterIsInstance<JuzFragment>().singleOrNull() }.binding.second
        awaitValue { juzs.getChildAt(0) }.performClick()
        val pager = shownScreen<JuzPagerFragment>(activity)
        // The pages end above the sheet's header, once that is laid out
        val header = pager.binding.content.headerBinding.headerContainer
        framesUntil { header.height > 0 && (pager.binding.pager.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin == header.height }
        val before = arabicSize(pager)

        // Scrolled down and back up, the page's list brings up the sheet's header (a place listened to before)
        val list = awaitValue { pager.childFragmentManager.fragments.filterIsInstance<VersesFragment>().firstOrNull { it.isResumed } }.binding.scrollRoot.recyclerView
        list.scrollBy(0, 400)
        list.scrollBy(0, -200)
        idleUntil { pager.getBottomSheetBehavior()?.state == BottomSheetBehavior.STATE_COLLAPSED }
        assertNotNull(pager.binding.content.headerBinding.settings.drawable)
        with(pager.binding.content.playerBinding) { listOf(ambientButton, prevButton, nextButton, repeatButton).forEach { assertNotNull(it.drawable) } }
        pager.binding.content.headerBinding.settings.performClick()
        val settings = shownScreen<QuranSettingsFragment>(activity)
        assertNotNull(settings.binding.imgTitle.drawable)
        settings.binding.tvFontSelector.performClick()
        val fonts = shownScreen<FontSettingsFragment>(activity)
        // The font size's row opens its list; "Large" is chosen, and shown stored in the row; the title goes back
        fun shown(text: String) = awaitValue { // its frames need the clock to move
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            val root = (fonts.binding.root as ViewGroup).getChildAt(0) as? ViewRootForTest
            root?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = true)?.firstOrNull { node ->
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.startsWith(text) }
            }
        }
        fun click(text: String) = shown(text).config[SemanticsActions.OnClick].action!!.invoke()
        click(context.getString(R.string.arabic_font_size))
        click("○ " + context.getString(R.string.font_size_large))
        // (the choice is stored on the view model's scope, which going back at once would cancel)
        shown(context.getString(R.string.arabic_font_size) + ": " + context.getString(R.string.font_size_large))
        click(context.getString(R.string.font_settings_title))
        shownScreen<QuranSettingsFragment>(activity).binding.imgTitle.performClick()

        val back = shownScreen<JuzPagerFragment>(activity)
        // (the rows bound again in the next frame: the clock moves on)
        framesUntil { arabicSize(back) > before }
    }

    @Test
    fun ammaOpensFromTheJuzTabWhileAnNasPlays() {
        // An-Nas 114:4 played in its reader (two minutes long: the player here runs through its first minute at once,
        // then plays on)
        writeSilence(recitationFile(context, 114, 4), 16000 * 120)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val reader = openSurah(quranTab(activity), 113)
        val player = (context as App).component.playbackControllerProvider.get() as PlaybackController
        idleUntil { player.getController()?.isConnected == true }
        verseRow(reader, "114:4").findViewById<View>(R.id.playButton).performClick()
        framesUntil { player.playerState.value is Playing }
        activity.onBackPressedDispatcher.onBackPressed()
        // (a pager turned back and forth, the loop that hung the app, fails the test at once)
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, state: Bundle?) {
                var turns = 0
                (f as? JuzPagerFragment)?.binding?.pager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) = check(++turns < 4) { "the pager turned $turns times" }
                })
            }
        }, true)
        // Back on the tab, Amma's row opens the juz pager at Amma, five times
        repeat(5) {
            val tab = shownScreen<QuranFragment>(activity)
            tab.binding.content.tabLayout.getTabAt(1)!!.select()
            val juzs = awaitValue { tab.childFragmentManager.fragments.filterIsInstance<JuzFragment>().singleOrNull()?.takeIf { it.isResumed } }.binding.second
            awaitValue { layOut(juzs); juzs.getChildAt(1) }.performClick()
            val pager = shownScreen<JuzPagerFragment>(activity)
            val title = pager.binding.content.headerBinding.contextLabel
            framesUntil { title.text.toString() == "Amma" && pager.binding.pager.currentItem == 1 }
            assertEquals(listOf("Amma", 1), listOf(title.text.toString(), pager.binding.pager.currentItem))
            activity.onBackPressedDispatcher.onBackPressed()
        }
    }
}
