package com.melvanex.quran.presentation.screens.theme

import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import com.melvanex.quran.R
import com.melvanex.quran.presentation.MainActivity
import com.melvanex.quran.presentation.TestApp
import com.melvanex.quran.presentation.idleUntil
import com.melvanex.quran.presentation.screens.tabs.settings.SettingsFragment
import com.melvanex.quran.presentation.shownScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A start with the dark theme stored by an earlier run: it is applied, and the theme screen, opened from the
// settings tab, shows it checked; another choice takes its place.
@RunWith(RobolectricTestRunner::class)
@Config(application = ThemeScreenTest.DarkThemeStoredApp::class)
class ThemeScreenTest {
    // The dark theme in the settings' store (through its migration from the shared preferences of its name)
    class DarkThemeStoredApp : TestApp() {
        override fun onCreate() {
            // commit writes before returning, so the value is there when super.onCreate sets up
            // the store.
            getSharedPreferences("settings_preferences", MODE_PRIVATE).edit().putString("display_mode", "NIGHT").commit()
            super.onCreate()
        }
    }

    /**
     * The default night mode is static and outlives the test, so it is put back for the next one.
     */
    @After
    fun reset() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    @Test
    fun theStoredThemeIsAppliedAtStartAndCheckedOnItsScreen() {
        // Applied by the application's start, before any activity exists.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.settingsFragment).performClick()
        shownScreen<SettingsFragment>(activity).binding.btnTheme.performClick()
        val binding = shownScreen<AppThemeFragment>(activity).binding
        assertNotNull(binding.btnClose.drawable)
        val radios = listOf(binding.rbTheme1, binding.rbTheme2, binding.rbTheme3, binding.rbTheme4)
        // The stored theme reaches the radios after the screen shows, so the check is waited for.
        // rbTheme2 is checked for the stored "NIGHT".
        idleUntil { binding.rbTheme2.isChecked }
        assertEquals(listOf(false, true, false, false), radios.map { it.isChecked })

        binding.rbTheme1.performClick()
        assertEquals(listOf(true, false, false, false), radios.map { it.isChecked })
        // Checking rbTheme1 applies the light mode at once.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }
}
