package com.melvanex.quran.presentation.screens.tabs.settings

import android.app.LocaleManager
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.binding.FragmentAppLanguageBinding
import com.melvanex.quran.R
import com.melvanex.quran.presentation.MainActivity
import com.melvanex.quran.presentation.idleUntil
import com.melvanex.quran.presentation.screens.app_language.AppLanguageFragment
import com.melvanex.quran.presentation.shownScreen
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The settings tab opened from MainActivity's bottom navigation: its rows' labels, and the verse of the day's
// switch asking for the notifications' permission; the app's language chosen from it.
@RunWith(RobolectricTestRunner::class)
class SettingsTabTest {
    /**
     * The controller is kept because the activity is made anew on a configuration change, and
     * controller.get() returns the current one.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val activity = controller.get()
    /**
     * Application locales belong to the app, so what this manager reports also holds for the new
     * activity.
     */
    private val localeManager = activity.getSystemService(LocaleManager::class.java)

    private fun openTab(): SettingsFragment {
        activity.findViewById<android.view.View>(R.id.settingsFragment).performClick()
        return shownScreen(activity)
    }

    @Test
    fun theRowsOfTheThemeAndTheTwoLanguagesAreLabelled() {
        val binding = openTab().binding
        // The text above each row's value
        val labels = listOf(binding.btnTheme, binding.btnLanguage, binding.btnTranslationLanguage).map { row ->
            val parent = row.parent as ViewGroup
            (parent.getChildAt(parent.indexOfChild(row) - 1) as TextView).text.toString()
        }
        assertEquals(listOf("Theme", "Language", "Translation"), labels)
    }

    @Test
    fun switchingTheVerseOfTheDayOnAsksForTheNotificationsPermission() {
        val switch = openTab().binding.btnVoiceActivation
        // (it shows its thumb and track: its style is given in its layout)
        assertNotNull(switch.thumbDrawable)
        assertNotNull(switch.trackDrawable)
        // Unchecked first, so the click switches it on.
        switch.isChecked = false
        switch.performClick()
        assertArrayEquals(
            arrayOf("android.permission.POST_NOTIFICATIONS"),
            shadowOf(activity).lastRequestedPermission.requestedPermissions,
        )
    }

    // A language chosen on its screen; the system applies the app's locales to the activity, made anew; back to the tab
    private fun choose(radio: (FragmentAppLanguageBinding) -> View): String {
        val binding = shownScreen<AppLanguageFragment>(controller.get()).binding
        assertNotNull(binding.btnClose.drawable)
        radio(binding).performClick()
        // The current configuration, copied, with the app's locales as LocaleManager holds them
        // after the choice.
        controller.configurationChange(Configuration(activity.resources.configuration).apply { setLocales(localeManager.applicationLocales) })
        controller.get().onBackPressedDispatcher.onBackPressed()
        // The tab's title in the language just chosen, such as "Einstellungen" for German.
        return controller.get().binding.bottomNavigation.menu.findItem(R.id.settingsFragment).title.toString()
    }

    @Test
    fun deutschChosenShowsTheTabsInGermanAndEnglishAgain() {
        // (the device's language is applied at the start first)
        idleUntil { !localeManager.applicationLocales.isEmpty }
        openTab().binding.btnLanguage.performClick()
        assertEquals("Einstellungen", choose { it.rbGerman })
        shownScreen<SettingsFragment>(controller.get()).binding.btnLanguage.performClick()
        assertEquals("Settings", choose { it.rbEnglish })
    }
}
