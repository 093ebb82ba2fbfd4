package app.fontsettings

import android.content.Context
import android.os.Looper
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.viewModelScope
import app.quran.model.FontFamily
import app.quran.model.FontSize
import app.quran.model.FontStyle
import app.repository.QuranSettingsRepository
import app.settings2.SettingsRepository
import com.melvanex.quran.R
import com.melvanex.quran.presentation.App
import java.time.Duration
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The font settings' lists (the collectors that FontSettingsClickHandler starts) and a choice in each, stored in
// the reader settings that the verses read.
@RunWith(RobolectricTestRunner::class)
class FontSettingsListsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The app's own settings object, the one the verses read, so a choice stored here is the one
     * they see.
     */
    private val quranSettings = (context as App).component.notificationPreferencesProvider.get() as QuranSettingsRepository
    // Made at its first use, as the screen is: after a test's own write of the store (DataStore 1.1.1 labels the file's
    // content from before a write with the write's version while it renames its new file in, so a collector whose first
    // read falls there keeps the old value until the next write)
    private val viewModel by lazy { SettingsViewModel(quranSettings) }

    @After
    fun close() = viewModel.viewModelScope.cancel()

    /**
     * Up to 300 rounds of 20 ms looper time and 10 ms of real time; the last assert reports the
     * failure.
     */
    private fun awaitTrue(condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    private fun stored() = runBlocking { quranSettings.getSettings().first() }

    @Test
    fun choiceInEachListIsStored() {
        runBlocking { viewModel.arabicFontsCollector() }
        assertEquals(R.string.arabic_font_size, viewModel.mutableStateFlow.value!!.titleRes)
        // Each option's value is its row's index in the list.
        viewModel.onOptionSelected(FontSize.LARGE.value)
        awaitTrue { stored().fontSize == FontSize.LARGE && viewModel.arabicState.value == FontSize.LARGE }
        assertTrue(viewModel.mutableStateFlow.value!!.items[FontSize.LARGE.value].isSelected)

        runBlocking { viewModel.fontSizesCollector() }
        viewModel.onOptionSelected(FontStyle.SCHEHERAZADE.value)
        awaitTrue { stored().fontStyle == FontStyle.SCHEHERAZADE }

        runBlocking { viewModel.englishFontsCollector() }
        assertEquals(R.string.english_font, viewModel.mutableStateFlow.value!!.titleRes)
        viewModel.onOptionSelected(FontFamily.OPEN_SANS.value)
        // The English font is stored under its own key as the enum's name.
        awaitTrue { runBlocking { quranSettings.settingsRepository.dataStore.data.first() }[SettingsRepository.englishFont] == "OPEN_SANS" }
        // Choosing the English font leaves the Arabic font chosen before as it was.
        awaitTrue { viewModel.uiState.value.selectedArabicFont == FontStyle.SCHEHERAZADE.value }
    }

    @Test
    fun tajweedLeavesOnlyScheherazade() {
        // Written before the view model's first use, so it is built after this write (see the note
        // on the view model).
        runBlocking { quranSettings.settingsRepository.dataStore.edit { it[SettingsRepository.isTajweedEnabled] = true } }
        awaitTrue { viewModel.fontExtraSmall.value }

        runBlocking { viewModel.fontSizesCollector() }
        val list = viewModel.mutableStateFlow.value!!
        assertTrue(list.showTajweedMessage)
        // Under tajweed the first style is disabled and the second is selected.
        assertEquals(listOf(true, false), list.items.map { it.isDisabled })
        assertEquals(listOf(false, true), list.items.map { it.isSelected })
        // Tajweed alone is enough to store Scheherazade.
        awaitTrue { stored().fontStyle == FontStyle.SCHEHERAZADE }

        viewModel.onOptionSelected(FontStyle.UTHMANI_SCRIPT.value)
        // Picking the disabled style changes neither the list nor the store.
        assertEquals(list, viewModel.mutableStateFlow.value)
        assertEquals(FontStyle.SCHEHERAZADE, stored().fontStyle)
    }
}
