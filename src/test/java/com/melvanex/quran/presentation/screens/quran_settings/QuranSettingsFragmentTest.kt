/*
 * Checks where the settings screen's switch changes end up: in the stored preferences and in a
 * collected view model flow. A ReaderParts built on the test application supplies the DataStore
 * and the verses view model, and its database is closed after every test. Switches are driven by
 * calling their touch listener directly. Every assertion on the result waits with awaitValue,
 * because the writes and the flow updates are asynchronous.
 */
package com.melvanex.quran.presentation.screens.quran_settings

import android.app.AlertDialog
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.viewModelScope
import app.dravivo.ReaderParts
import app.settings2.SettingsRepository
import app.ui.binding.FragmentQuranSettingsBinding
import com.melvanex.quran.R
import com.melvanex.quran.presentation.awaitValue
import com.melvanex.quran.presentation.openScreen
import display.QuranDisplaySettings
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog

// The Quran settings opened from MainActivity: a switch's change is stored and reaches the verse lists' state;
// tajweed asked for while the Arabic text is hidden is asked first, and stored on yes.
@RunWith(RobolectricTestRunner::class)
class QuranSettingsFragmentTest {
    private val parts = ReaderParts(RuntimeEnvironment.getApplication())

    @After
    fun close() {
        // Closes the database the parts opened, after every test.
        parts.database.close()
    }

    @Test
    fun theTajweedSwitchIsStoredAndReachesTheVerseLists() {
        val screen = openScreen<QuranSettingsFragment>(R.id.quranSettingsFragment)
        val binding = screen.binding as FragmentQuranSettingsBinding
        val verses = parts.versesViewModel()
        var state: QuranDisplaySettings? = null
        // Collects into a local variable in the view model's scope for as long as that scope
        // lives; awaitValue later polls the variable.
        verses.viewModelScope.launch { verses.settingsState.collect { state = it } }

        // Called directly with true in place of a real touch; the !! fails the test if no touch
        // listener is set.
        binding.st2.touchCheckedChangeListener!!.onCheckedChanged(binding.st2, true)

        awaitValue { state?.takeIf { it.isTajweedEnabled } }
        // Reads the store's first emission; the !! fails if the key was never written.
        assertTrue(runBlocking { parts.settings.dataStore.data.first()[SettingsRepository.isTajweedEnabled]!! })
        assertTrue(binding.st2.isChecked)
    }

    @Test
    fun tajweedWhileTheArabicTextIsHiddenIsAskedFirst() {
        // Written before the screen opens, so its first state has the Arabic text off; the next
        // wait checks that st0 shows it.
        runBlocking { parts.settings.dataStore.edit { it[SettingsRepository.arabicEnabledKey] = false } }
        val screen = openScreen<QuranSettingsFragment>(R.id.quranSettingsFragment)
        val binding = screen.binding as FragmentQuranSettingsBinding
        awaitValue { binding.takeIf { !it.st0.isChecked } }

        binding.st2.touchCheckedChangeListener!!.onCheckedChanged(binding.st2, true)
        // The flow turning true is taken as the question being up; only then is the dialog
        // fetched.
        awaitValue { screen.viewModel.visibilityStateFlow.value.takeIf { it } }
        val question = awaitValue { ShadowAlertDialog.getLatestAlertDialog() }
        // A missing key counts as false: nothing may be stored before the answer.
        assertFalse(runBlocking { parts.settings.dataStore.data.first()[SettingsRepository.isTajweedEnabled] ?: false })

        // The positive button is the yes answer.
        question.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        awaitValue { binding.takeIf { it.st2.isChecked } }
        assertEquals(true, runBlocking { parts.settings.dataStore.data.first()[SettingsRepository.isTajweedEnabled] })
        // After yes, the flow is back to false.
        assertFalse(screen.viewModel.visibilityStateFlow.value)
    }
}
