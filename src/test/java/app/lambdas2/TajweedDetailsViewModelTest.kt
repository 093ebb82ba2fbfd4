/*
 * Checks TajweedDetailsViewModel against a real SettingsRepository on Robolectric's application
 * context. The first test taps rules through onItemClick and reads the expanded flags back from
 * uiState. The second test makes no call on the view model at all; it only polls the settings'
 * DataStore until the familiarity flag turns true.
 */
package app.lambdas2

import app.repository.QuranSettingsRepository
import app.settings2.SettingsRepository
import concurrency.CoroutineDispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The tajweed details: the rules listed closed, a tap opens a rule and a second tap closes it; the details seen
// make the user familiar with tajweed (the reader settings' flag).
@RunWith(RobolectricTestRunner::class)
class TajweedDetailsViewModelTest {
    /**
     * JUnit builds a new test object for each test method, so each test gets its own repository
     * and view model.
     */
    private val settings = SettingsRepository(RuntimeEnvironment.getApplication(), CoroutineDispatchers())
    private val viewModel = TajweedDetailsViewModel(QuranSettingsRepository(settings))

    @Test
    fun aTapOpensARuleAndASecondTapClosesIt() {
        val rules = viewModel.uiState.value.items
        assertEquals(app.resources.AppResources.tajweedDetailsItems(), rules.map { it.tajweedDetailsItem })
        assertTrue(rules.none { it.isExpanded })

        // Tapping the second rule leaves the first one closed, so a tap changes only the rule that
        // was tapped.
        viewModel.onItemClick(rules[1])
        assertEquals(listOf(false, true), viewModel.uiState.value.items.take(2).map { it.isExpanded })

        // The item passed here is read again from uiState, so the second tap gets the item as it
        // stands after the first tap.
        viewModel.onItemClick(viewModel.uiState.value.items[1])
        assertFalse(viewModel.uiState.value.items[1].isExpanded)
    }

    @Test
    fun theDetailsSeenMakeTheUserFamiliarWithTajweed() = runBlocking {
        // The loop polls for up to five seconds, idling the main looper and sleeping 20 ms each
        // round. If the flag never appears, the loop just ends and the assertion below fails.
        val end = System.currentTimeMillis() + 5000
        while (settings.dataStore.data.first()[SettingsRepository.isUserFamiliarWithTajweedKey] != true &&
            System.currentTimeMillis() < end) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(true, settings.dataStore.data.first()[SettingsRepository.isUserFamiliarWithTajweedKey])
    }
}
