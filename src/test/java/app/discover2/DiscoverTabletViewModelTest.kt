/*
 * Builds app.discover2.DiscoverViewModel by hand from the app's object graph and real
 * repositories, then drives it by reporting the network up through networkAvailable. The tests
 * wait on its state flows and replay caches with idleUntil. Each test keeps internetStatus
 * collected on a main-thread scope, and close cancels that scope and each view model's scope
 * before stopping the server. The last test reuses the port of an unreachable address, so a server
 * started later answers on the same address the view model already uses.
 */
package app.discover2

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.calendar.hijri.IslamicHolidayLoader
import app.network.ApiClientFactory
import app.network.ApiStandIn
import app.network.AuthInterceptor
import app.network.ServerSetting
import app.network3.NetworkMonitor
import app.quran.model.QuranName
import app.repository.CalendarDataHolder
import app.support.VerseTextRepository
import calendar2.CalendarApiHolder
import com.melvanex.quran.presentation.App
import discover.analytics
import discover.discoverRepository
import discover.idleUntil
import discover.networkAvailable
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The tablet's discover view model (app.discover2.DiscoverViewModel) over the repository, the Room cache and the
// stand-in API server: what it loads when the network comes up, and its states when the server can't be reached.
@RunWith(RobolectricTestRunner::class)
class DiscoverTabletViewModelTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Main.immediate runs the collectors on the main looper, which idleUntil drives.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate)
    private var server: ApiStandIn? = null
    /**
     * The view models are not held in a ViewModelStore, so close cancels each viewModelScope
     * itself.
     */
    private val viewModels = ArrayList<DiscoverViewModel>()

    @After
    fun close() {
        // The coroutines are cancelled before the server stops, so no collector is left running
        // against a stopped server.
        scope.cancel()
        viewModels.forEach { it.viewModelScope.cancel() }
        server?.stop()
        System.clearProperty(ServerSetting.SETTING)
    }

    /**
     * Lazy, so the repository is built only when the first test asks for a view model.
     */
    private val repository by lazy { discoverRepository(context) }

    private fun viewModel(): DiscoverViewModel {
        // Takes the graph's verse use case and casts it to VerseTextRepository, the type the
        // constructor takes.
        val verseText = (context as App).component.verseUseCaseProvider.get() as VerseTextRepository
        // Every view model made here is recorded for close.
        return DiscoverViewModel(analytics(context), repository, verseText,
            IslamicHolidayLoader(CalendarDataHolder(CalendarApiHolder(ApiClientFactory(AuthInterceptor())))),
            NetworkMonitor(context)).also { viewModels.add(it) }
    }

    @Test
    fun whenTheNetworkComesUpItLoadsTheCategoriesTheNamesAndThePrayers() {
        server = ApiStandIn(mapOf(
            "api/v1/discover/categories" to """{"data":[
                {"id":"duas","image":"d.png","title":"Duas","type":"articles"},
                {"id":"names","image":"n.png","title":"The 99 Names","type":"99names"}]}""",
            "api/v1/discover/categories/99names" to """{"data":[
                {"id":"1","number":"1","arabic":"الرَّحْمَنُ","transliteration":"Ar-Rahman","english":"The Most Gracious","description":"d1"}]}""",
            "api/v1/discover/categories/prayers" to """{"data":[
                {"id":"1","chapter":2,"verse":201,"text":"Our Lord, give us good."}]}"""))
        val viewModel = viewModel()
        // internetStatus stays collected for the whole test, on a scope that close cancels, and is
        // started before the network is reported up.
        scope.launch { viewModel.internetStatus.collect {} }
        networkAvailable(context)
        idleUntil { viewModel.namesState.value != null && viewModel.prayersState.value != null &&
            viewModel.calendarItemsState.value == LoadingState.LOADED }

        // single() asserts that exactly one category list has been emitted and retained.
        val categories = viewModel.calendarItemsEvents.replayCache.single()
        // The server sends duas and names, which map to the types "articles" and "99names", and
        // "islamic_calendar" is put first.
        assertEquals(listOf("islamic_calendar", "articles", "99names"), categories.map { it.categoryType })
        assertFalse(viewModel.loadingState.value)
        assertEquals(listOf("Ar-Rahman"), viewModel.namesState.value!!.names.map { (it as QuranName).transliteration })
        assertEquals(16f, viewModel.namesState.value!!.fontSize) // the reader's medium text size
        assertEquals(1, viewModel.prayersState.value!!.names.size)
        // Content, since the categories loaded.
        assertEquals(ContentVisibility.Content, viewModel.contentVisibility.value)
        // the calendar's months, from January 2000 to January 2050, at this month
        val (months, index) = viewModel.monthsFlow.replayCache.single()
        // January 2000 through January 2050 inclusive is 50 × 12 + 1 = 601 months.
        assertEquals(601, months.size)
        // The index points at the current month, checked by both month and year.
        assertEquals(ZonedDateTime.now().monthValue, months[index].monthValue)
        assertEquals(ZonedDateTime.now().year, months[index].year)
    }

    @Test
    fun withNoServerItShowsTheOfflineCategoriesAndTheNamesOfTheDatabase() {
        ApiStandIn.pointAtNothing()
        val viewModel = viewModel()
        scope.launch { viewModel.internetStatus.collect {} }
        networkAvailable(context)
        // Waits for the error flag and the names from the database, which both come without a
        // server.
        idleUntil { viewModel.loadingState.value && viewModel.namesState.value != null }

        assertTrue(viewModel.loadingState.value) // the error state: the support banner
        // Without a server, only the offline "islamic_calendar" and "dictionary" entries are
        // listed.
        assertEquals(listOf("islamic_calendar", "dictionary"),
            viewModel.calendarItemsEvents.replayCache.single().map { it.categoryType })
        // the names of the prefill's rows; no prayers in the cache
        assertTrue(viewModel.namesState.value!!.names.isNotEmpty())
        assertEquals(null, viewModel.prayersState.value)
    }

    @Test
    fun aCategoryThatFailedLoadsAgainWhenTheNetworkComesBack() {
        // Keeps the port of the unreachable address, so that the server started later listens
        // where the view model already points.
        val port = ApiStandIn.pointAtNothing()
        val viewModel = viewModel()
        scope.launch { viewModel.internetStatus.collect {} }
        // Requests the duas category directly while it cannot be reached.
        scope.launch { LoadItemsAction(viewModel, "duas", "Duas").run() }
        idleUntil { viewModel.contentVisibility.value == ContentVisibility.Empty }
        // The failed query stays in currentQuery, and that is what gets loaded again later.
        assertEquals("duas", viewModel.currentQuery)

        // The server now answers on the same port, with only the sub-category route.
        server = ApiStandIn(mapOf("api/v1/discover/categories/articles/duas/subcategories" to """{"data":[
            {"id":"morning","image":"m.png","title":"Morning"}]}"""), port)
        networkAvailable(context)
        // The retry is triggered by the network coming back and not by a new call from the test.
        idleUntil { viewModel.subCategoryEvents.replayCache.singleOrNull()?.subCategories?.isNotEmpty() == true }

        val shown = viewModel.subCategoryEvents.replayCache.single()
        assertEquals("Duas", shown.title)
        assertEquals(listOf("Morning"), shown.subCategories.map { it.title })
        // After the retry succeeds, currentQuery is cleared, so the same category is not requested
        // a second time.
        assertEquals(null, viewModel.currentQuery)
    }
}
