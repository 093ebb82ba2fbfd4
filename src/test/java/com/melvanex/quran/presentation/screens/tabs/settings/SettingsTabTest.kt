package com.melvanex.quran.presentation.screens.tabs.settings

import android.view.ViewGroup
import android.widget.TextView
import com.melvanex.quran.R
import com.melvanex.quran.presentation.MainActivity
import com.melvanex.quran.presentation.shownScreen
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The settings tab opened from MainActivity's bottom navigation: its rows' labels, and the verse of the day's
// switch asking for the notifications' permission.
@RunWith(RobolectricTestRunner::class)
class SettingsTabTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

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
        switch.isChecked = false
        switch.performClick()
        assertArrayEquals(
            arrayOf("android.permission.POST_NOTIFICATIONS"),
            shadowOf(activity).lastRequestedPermission.requestedPermissions,
        )
    }
}
