/*
 * Tests DiscoverViewModel and CategoryArticlesViewModel against the object graph's discover
 * repository, with ApiStandIn either answering fixed JSON for given API paths or pointed at
 * nothing. Each test builds a view model and starts its loading, either by collecting categoryList
 * and announcing the network or by calling loadArticles. It then drives the main looper with
 * idleUntil until a loading or error flag settles, and reads the single value held in a replay
 * cache. After each test, close cancels the shared scope, stops any server and clears the
 * ServerSetting.SETTING system property.
 */
package discover

import android.content.Context
import app.discover.category.CategoryArticlesViewModel
import app.network.ApiStandIn
import app.network.ServerSetting
import app.network3.NetworkMonitor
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

// The discover tab's view models over the repository, the Room cache and the stand-in API server.
@RunWith(RobolectricTestRunner::class)
class DiscoverViewModelTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Collectors launched here run on the main looper, which idleUntil drives; close cancels the
     * scope so that no collection outlives its test.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate)
    /**
     * Stays null in the tests that call pointAtNothing, and the safe call in close then skips the
     * stop.
     */
    private var server: ApiStandIn? = null

    @After
    fun close() {
        scope.cancel()
        server?.stop()
        System.clearProperty(ServerSetting.SETTING)
    }

    private fun repository() = discoverRepository(context)

    @Test
    fun listsTheCategoriesAfterTheCalendar() {
        server = ApiStandIn(mapOf("api/v1/discover/categories" to """{"data":[
            {"id":"duas","image":"d.png","title":"Duas","type":"articles"},
            {"id":"names","image":"n.png","title":"The 99 Names","type":"99names"}]}"""))
        val viewModel = DiscoverViewModel(repository(), NetworkMonitor(context))
        // The empty collection only keeps categoryList running; the test reads its results from
        // categories and the flags afterwards.
        scope.launch { viewModel.categoryList.collect {} }
        // Calls onAvailable on every callback registered so far, including the NetworkMonitor's,
        // because Robolectric never announces a network by itself.
        networkAvailable(context)
        // The shared idleUntil gives up silently after 500 rounds of 10 ms looper time plus a 10
        // ms sleep, so a load that never finishes shows up as a failing assertion below.
        idleUntil { !viewModel.isLoading.value }

        val categories = viewModel.categories.replayCache.single()
        // The calendar entry comes before the two server categories, and each server category's
        // type is its JSON "type" field.
        assertEquals(listOf("islamic_calendar", "articles", "99names"), categories.map { it.categoryType })
        // Server categories are named by their "title", while the calendar entry's name is the
        // same text as its type.
        assertEquals(listOf("islamic_calendar", "Duas", "The 99 Names"), categories.map { it.categoryName })
        assertFalse(viewModel.showDonationBanner.value)
    }

    @Test
    fun withNoServerItReportsTheErrorStateWithTheOfflineCategories() {
        ApiStandIn.pointAtNothing()
        val viewModel = DiscoverViewModel(repository(), NetworkMonitor(context))
        scope.launch { viewModel.categoryList.collect {} }
        networkAvailable(context)
        // This test waits on the banner flag rather than on isLoading, because the error state is
        // what it checks.
        idleUntil { viewModel.showDonationBanner.value }

        assertTrue(viewModel.showDonationBanner.value)
        // With no server, the list falls back to the calendar entry plus the dictionary entry.
        assertEquals(listOf("islamic_calendar", "dictionary"),
            viewModel.categories.replayCache.single().map { it.categoryType })
    }

    @Test
    fun aCategoryListsItsArticles() {
        server = ApiStandIn(mapOf("api/v1/discover/categories/articles/duas/subcategories" to """{"data":[
            {"id":"morning","image":"m.png","title":"Morning"},{"id":"travel","image":"t.png","title":"Travel"}]}"""))
        val viewModel = CategoryArticlesViewModel(analytics(context), repository(), NetworkMonitor(context))
        // No network is announced here; loadArticles asks for the subcategories of "duas", the
        // path the server above answers.
        viewModel.loadArticles("duas")
        idleUntil { !viewModel.loadingStateFlow.value }

        assertEquals(listOf("Morning", "Travel"), viewModel.articlesFlow.replayCache.single().map { it.title })
        assertFalse(viewModel.emptyStateFlow.value)
    }

    @Test
    fun aCategoryWithoutServerOrCacheShowsItsEmptyState() {
        ApiStandIn.pointAtNothing()
        val viewModel = CategoryArticlesViewModel(analytics(context), repository(), NetworkMonitor(context))
        viewModel.loadArticles("duas")
        idleUntil { viewModel.emptyStateFlow.value }

        assertTrue(viewModel.emptyStateFlow.value)
        // An empty replay cache means articlesFlow never emitted a list at all, not even an empty
        // one.
        assertTrue(viewModel.articlesFlow.replayCache.isEmpty())
    }

}
