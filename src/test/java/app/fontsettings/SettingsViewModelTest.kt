/*
 * Checks that SettingsViewModel.arabicFontSaver writes the chosen font size into the reader
 * settings, and that the view model's arabicState later shows it.
 */
package app.fontsettings

import android.content.Context
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.quran.model.FontSize
import app.repository.QuranSettingsRepository
import app.settings2.SettingsRepository
import concurrency.CoroutineDispatchers
import java.time.Duration
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The font settings' view model over the reader settings' store: the font size chosen is stored and shown.
@RunWith(RobolectricTestRunner::class)
class SettingsViewModelTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The repository is built directly over the application's settings rather than taken from the
     * app's object graph.
     */
    private val quranSettings = QuranSettingsRepository(SettingsRepository(context, CoroutineDispatchers()))
    private val viewModel = SettingsViewModel(quranSettings)

    @After
    fun close() = viewModel.viewModelScope.cancel()

    @Test
    fun chosenFontSizeIsStoredAndReadBack() {
        // runBlocking waits for the save to complete, so the stored value can be read straight
        // away.
        runBlocking { viewModel.arabicFontSaver(FontSize.LARGE) }

        assertEquals(FontSize.LARGE, runBlocking { quranSettings.getSettings().first().fontSize })
        // arabicState is updated by work on viewModelScope, which runs on the main looper. It is
        // polled for up to 300 rounds of 20 ms of looper time plus 10 ms of sleep, and the final
        // assert reports the failure.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (viewModel.arabicState.value == FontSize.LARGE) return
            Thread.sleep(10)
        }
        assertEquals(FontSize.LARGE, viewModel.arabicState.value)
    }
}
