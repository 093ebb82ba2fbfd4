/*
 * Tests JuristicSettingsViewModel over a PrayerTimesRepository backed by DorneLix preferences and
 * the app database. CalculationMethodLoader fills stateFlow with selectable entries.
 * CalculationMethodUpdater stores the chosen index, and a second load shows that entry as
 * selected.
 */
package juristic.settings

import android.content.Context
import app.database.openAppDatabase
import app.database2.DatabaseWrapper
import app.repository.PrayerTimesRepository
import app.settings2.DorneLix
import com.melvanex.quran.data.database.QuranDatabase
import concurrency.CoroutineDispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class JuristicSettingsViewModelTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Each test instance opens its own database, and close releases it after the test.
     */
    private val database: QuranDatabase = openAppDatabase(context)

    @After
    fun close() {
        database.close()
    }

    @Test
    fun theChosenJuristicMethodIsStoredAndShownSelected() = runBlocking {
        val preferences = DorneLix(context, CoroutineDispatchers())
        val viewModel = JuristicSettingsViewModel(PrayerTimesRepository(preferences, DatabaseWrapper(database)))

        CalculationMethodLoader(viewModel).load()
        // Before any choice, the first of the two entries is selected.
        assertEquals(listOf(true, false), viewModel.stateFlow.value!!.map { it!!.isSelected })

        CalculationMethodUpdater(viewModel, 1).update()
        // The chosen index 1 ends up in the preferences.
        assertEquals(1, preferences.loadJuristicMethod())
        CalculationMethodLoader(viewModel).load()
        // After a reload, the entry at index 1, Hanafi, is the only one selected.
        assertEquals("Hanafi", viewModel.stateFlow.value!!.single { it!!.isSelected }!!.juristicName)
    }
}
