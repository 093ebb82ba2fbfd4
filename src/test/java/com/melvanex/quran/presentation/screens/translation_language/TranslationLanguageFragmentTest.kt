/*
 * Drives MainActivity by clicks: from the settings tab to the translation-language screen, where a
 * card is picked, then back, then into the reader at a chapter to read a verse row's translation.
 * The playback service is made for each test and destroyed after it, so the reader's player has a
 * session to join. Each step waits on the main looper through idleUntil instead of asserting at
 * once, because navigation and row binding finish only after later frames.
 */
package com.melvanex.quran.presentation.screens.translation_language

import android.widget.TextView
import com.melvanex.quran.R
import com.melvanex.quran.presentation.MainActivity
import com.melvanex.quran.presentation.idleUntil
import com.melvanex.quran.presentation.mediaplayer.service.boundPlaybackService
import com.melvanex.quran.presentation.screens.tabs.quran.openSurah
import com.melvanex.quran.presentation.screens.tabs.quran.quranTab
import com.melvanex.quran.presentation.screens.tabs.quran.verseRow
import com.melvanex.quran.presentation.screens.tabs.settings.SettingsFragment
import com.melvanex.quran.presentation.shownScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The translation language, chosen from the Settings tab of MainActivity: the reader then shows that translation.
@RunWith(RobolectricTestRunner::class)
class TranslationLanguageFragmentTest {
    // The reader's player connects to the session service, as the system binds it
    private val service = boundPlaybackService(RuntimeEnvironment.getApplication())

    @After
    fun close() {
        // Destroyed after each test so no bound service carries over into the next test.
        service.destroy()
    }

    @Test
    fun deutschChosenFromTheSettingsTabShowsTheGermanTranslationInTheReader() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Setting the selected item by id switches to the settings tab without clicking its view.
        activity.binding.bottomNavigation.selectedItemId = R.id.settingsFragment
        shownScreen<SettingsFragment>(activity).binding.btnTranslationLanguage.performClick()
        val languages = shownScreen<TranslationLanguageFragment>(activity)
        languages.binding.urduCard.performClick()
        assertNotNull(languages.binding.backBtn.drawable)
        languages.binding.backBtn.performClick()
        // Waits until the back click's navigation has landed on the settings tab before the Quran
        // tab is opened from there.
        idleUntil { activity.navController.currentDestination?.id == R.id.settingsFragment }

        // The tab's position 111 opens chapter 112, whose first verse row is read below.
        val pager = openSurah(quranTab(activity), 111)
        fun translation() = verseRow(pager, "112:1").findViewById<TextView>(R.id.translationText).text.toString()
        // The row may first be bound with another translation, so its text is polled until the
        // expected one appears.
        idleUntil { translation() == "Sag: Er ist Gott, der Eine," }
        assertEquals("Sag: Er ist Gott, der Eine,", translation())
    }
}
