package com.melvanex.quran.presentation.screens.quran_settings

import android.app.AlertDialog
import android.content.Context
import android.os.Looper
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.dravivo.ReaderParts
import app.flow.collect.SurahSettingsViewModel
import app.settings2.SettingsRepository
import app.ui.binding.FragmentQuranSettingsBinding
import com.melvanex.quran.R
import com.melvanex.quran.presentation.MainActivity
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

// The Quran settings opened from MainActivity: a switch's change is stored and reaches the verse lists' state;
// tajweed asked for while the Arabic text is hidden is asked first, and stored on yes.
@RunWith(RobolectricTestRunner::class)
class QuranSettingsFragmentTest {
    private val parts = ReaderParts(RuntimeEnvironment.getApplication())

    @After
    fun close() {
        parts.database.close()
    }

    private fun openScreen(): QuranSettingsFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val factory = viewModelFactory { initializer { SurahSettingsViewModel(parts.quranSettings) } }
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
                if (f is QuranSettingsFragment) f.factory = factory
            }
        }, true)
        activity.navController.navigate(R.id.quranSettingsFragment)
        return idleUntil {
            activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
                .filterIsInstance<QuranSettingsFragment>().singleOrNull()
        }
    }

    private fun <T : Any> idleUntil(found: () -> T?): T {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            found()?.let { return it }
            Thread.sleep(20)
        }
        return found()!!
    }

    @Test
    fun theTajweedSwitchIsStoredAndReachesTheVerseLists() {
        val screen = openScreen()
        val binding = screen.binding as FragmentQuranSettingsBinding
        val verses = parts.versesViewModel()
        var state: QuranDisplaySettings? = null
        verses.viewModelScope.launch { verses.settingsState.collect { state = it } }

        binding.st2.touchCheckedChangeListener!!.onCheckedChanged(binding.st2, true)

        idleUntil { state?.takeIf { it.isTajweedEnabled } }
        assertTrue(runBlocking { parts.settings.dataStore.data.first()[SettingsRepository.isTajweedEnabled]!! })
        assertTrue(binding.st2.isChecked)
    }

    @Test
    fun tajweedWhileTheArabicTextIsHiddenIsAskedFirst() {
        runBlocking { parts.settings.dataStore.edit { it[SettingsRepository.arabicEnabledKey] = false } }
        val screen = openScreen()
        val binding = screen.binding as FragmentQuranSettingsBinding
        idleUntil { binding.takeIf { !it.st0.isChecked } }

        binding.st2.touchCheckedChangeListener!!.onCheckedChanged(binding.st2, true)
        idleUntil { screen.viewModel.visibilityStateFlow.value.takeIf { it } }
        val question = idleUntil { ShadowAlertDialog.getLatestAlertDialog() }
        assertFalse(runBlocking { parts.settings.dataStore.data.first()[SettingsRepository.isTajweedEnabled] ?: false })

        question.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { binding.takeIf { it.st2.isChecked } }
        assertEquals(true, runBlocking { parts.settings.dataStore.data.first()[SettingsRepository.isTajweedEnabled] })
        assertFalse(screen.viewModel.visibilityStateFlow.value)
    }
}
