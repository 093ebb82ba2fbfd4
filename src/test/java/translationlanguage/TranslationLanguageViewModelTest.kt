/*
 * Builds the view model through FragmentProviders' factory over the App's own component, and takes
 * both repositories from that same component, so the test reads the state the view model writes.
 * It sets the sync date to now, chooses German, and waits for the sync date to move back. Then it
 * checks the stored language through both the flow and the full settings.
 */
package translationlanguage

import android.content.Context
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.di.AppComponent2
import app.di.FragmentProviders
import app.network.ApiStandIn
import app.network.ServerSetting
import app.quran.model.Language
import app.repository.QuranSettingsRepository
import app.settings2.VerseOfTheDayRepository
import com.melvanex.quran.presentation.App
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The translation language chosen: stored in the reader settings (which the verse lists show), and the verse
// of the day due again so that it comes in that language.
@RunWith(RobolectricTestRunner::class)
class TranslationLanguageViewModelTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val component = (context as App).component
    private val verseOfTheDay = component.themePreferencesProvider.get() as VerseOfTheDayRepository
    private val quranSettings = component.notificationPreferencesProvider.get() as QuranSettingsRepository
    // As the screen gets it from the object graph
    private val viewModel = (FragmentProviders(component, AppComponent2(component), 23).viewModelFactory.get() as ViewModelProvider.Factory)
        .create(TranslationLanguageViewModel::class.java)

    @After
    fun close() {
        // System properties last for the whole JVM, so clearing this one keeps a value set during
        // the test out of the tests that run after it.
        System.clearProperty(ServerSetting.SETTING)
    }

    @Test
    fun aChosenLanguageIsStoredAndTheVerseOfTheDayIsDueAgain() = runBlocking {
        ApiStandIn.pointAtNothing()
        // A sync at this moment makes any older date found afterwards the choice's doing.
        verseOfTheDay.setLastSyncDate(Instant.now())

        viewModel.onTranslationLanguageSelectionClick(DisplayMode(View(context), Language.GERMAN))

        // The click may return before the change is made, so this polls every 20 ms for up to 5 s
        // until the sync date is older than 12 hours. On timeout the loop just ends and the
        // assertion below fails.
        val end = System.currentTimeMillis() + 5000
        while (verseOfTheDay.getLastSyncDate().isAfter(Instant.now().minus(Duration.ofHours(12))) &&
            System.currentTimeMillis() < end) Thread.sleep(20)
        assertEquals(Language.GERMAN, quranSettings.translationFlow.first())
        assertEquals(Language.GERMAN, quranSettings.getSettings().first().translationLanguage)
        assertTrue(verseOfTheDay.getLastSyncDate().isBefore(Instant.now().minus(Duration.ofHours(23))))
    }
}
