/*
 * Builds the discover view models directly over discoverRepository and a VerseTextRepository.
 * ApiStandIn either serves JSON per request path or is pointed at nothing. Each test starts the
 * server before the repository is first used, drives the view model, waits with idleUntil on a
 * loading or loaded flag, and then reads its state flows. After each test the collecting scope is
 * cancelled, the server is stopped and the server setting is cleared.
 */
package discover

import android.content.Context
import app.article.ArticleViewModel
import app.discover.prayers.DiscoverPrayersViewModel
import app.network.ApiStandIn
import app.network.ServerSetting
import app.network3.NetworkMonitor
import app.quran.model.DiscoverPrayer
import app.repository.QuranSettingsRepository
import app.support.VerseTextRepository
import concurrency.CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import names.NamesViewModel
import names.NamesWithFontSize
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The discover tab's pages over the stand-in API server: the prayers, the 99 names and their search, an
// article's text.
@RunWith(RobolectricTestRunner::class)
class DiscoverPagesTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val scope = CoroutineScope(Dispatchers.Main.immediate)
    private var server: ApiStandIn? = null

    @After
    fun close() {
        scope.cancel()
        server?.stop()
        System.clearProperty(ServerSetting.SETTING)
    }

    /**
     * Created on first use, which in each test comes after the server line; verseText() shares it.
     */
    private val repository by lazy { discoverRepository(context) }

    private fun verseText(): VerseTextRepository {
        // A new set of dispatchers, shared by the text repository and the settings it reads.
        val dispatchers = CoroutineDispatchers()
        return VerseTextRepository(context, dispatchers,
            QuranSettingsRepository(app.settings2.SettingsRepository(context, dispatchers)), repository)
    }

    @Test
    fun thePrayersLoadWhenTheNetworkComesUp() {
        server = ApiStandIn(mapOf("api/v1/discover/categories/prayers" to """{"data":[
            {"id":"1","chapter":2,"verse":201,"text":"Our Lord, give us good."},
            {"id":"2","chapter":20,"verse":114,"text":"My Lord, increase me in knowledge."}]}"""))
        val viewModel = DiscoverPrayersViewModel(repository, verseText(), NetworkMonitor(context))
        // The prayers flow is collected for the whole test, with its values unused. Collection
        // starts before the network is reported available.
        scope.launch { viewModel.prayers.collect {} }
        networkAvailable(context)
        idleUntil { viewModel.isLoadedFlow.value } // the prayers loaded

        val prayers = viewModel.namesFlow.value!!
        // The second prayer, in the server's order, is 20:114.
        assertEquals(listOf(20, 114), (prayers.names[1] as DiscoverPrayer).let { listOf(it.chapter, it.verse) })
        assertEquals(2, prayers.names.size)
        assertEquals(16f, prayers.fontSize) // the reader's medium text size
        assertFalse(viewModel.hasFailed.value)
    }

    @Test
    fun theNamesLoadAndTheSearchFiltersThem() {
        server = ApiStandIn(mapOf("api/v1/discover/categories/99names" to """{"data":[
            {"id":"1","number":"1","arabic":"الرَّحْمَنُ","transliteration":"Ar-Rahman","english":"The Most Gracious","description":"d1"},
            {"id":"2","number":"2","arabic":"الرَّحِيمُ","transliteration":"Ar-Raheem","english":"The Most Merciful","description":"d2"},
            {"id":"3","number":"3","arabic":"الْمَلِكُ","transliteration":"Al-Malik","english":"The King","description":"d3"}]}"""))
        val viewModel = NamesViewModel(repository, verseText(), NetworkMonitor(context), context)
        var shown: NamesWithFontSize? = null
        // shown takes every emission of namesList, so each wait reads its latest value.
        scope.launch { viewModel.namesList.collect { shown = it } }
        viewModel.refreshNames()
        idleUntil { !viewModel.isLoading.value && shown != null }
        assertEquals(listOf("Ar-Rahman", "Ar-Raheem", "Al-Malik"), shown!!.names.map { it.transliteration })

        // "merciful" finds "The Most Merciful" even though the case differs.
        viewModel.searchNames("merciful")
        idleUntil { shown!!.names.size == 1 }
        assertEquals(listOf(2), shown!!.names.map { it.number })
        // "3" leaves only the third name, "The King", and an empty query brings all three back.
        viewModel.searchNames("3")
        idleUntil { shown!!.names.singleOrNull()?.number == 3 }
        assertEquals(listOf("The King"), shown!!.names.map { it.english })
        viewModel.searchNames("")
        idleUntil { shown!!.names.size == 3 }

        // Expanding the first name leaves the other two collapsed.
        viewModel.toggleExpanded(shown!!.names[0])
        idleUntil { shown!!.names[0].isExpanded }
        assertEquals(listOf(true, false, false), shown!!.names.map { it.isExpanded })
    }

    @Test
    fun withNoServerTheNamesComeFromTheDatabase() {
        ApiStandIn.pointAtNothing()
        val viewModel = NamesViewModel(repository, verseText(), NetworkMonitor(context), context)
        viewModel.refreshNames()
        // With no server to reach, five names come from the local database and the content is
        // reported as not visible.
        idleUntil { !viewModel.isLoading.value }
        assertFalse(viewModel.isContentVisible.value)
        assertEquals(listOf(1, 2, 3, 4, 5), viewModel.getNamesFlow().value!!.names.map { it.number })
    }

    @Test
    fun anArticlesTextLoadsAsItsPage() {
        server = ApiStandIn(mapOf("api/v1/discover/categories/articles/morning" to """{"data":[
            {"id":"morning","title":"Morning","html":"<p>Recite 2:255 in the morning.</p>"}]}"""))
        val viewModel = ArticleViewModel(analytics(context), verseText(), NetworkMonitor(context))
        viewModel.loadContent("morning", false)
        idleUntil { !viewModel.loadingFlow.value }

        // replayCache.single() requires exactly one replayed result, and the cast fails unless
        // that result is a Success.
        val page = (viewModel.loadResultFlow.replayCache.single() as ArticleViewModel.ArticleLoadResult.Success).articleData.articleHtml
        assertTrue(page, page.contains("font-size:16px"))
        assertTrue(page, page.contains("<a href=\"content://quran.example/verses/2/255\">2:255</a>"))
        assertFalse(viewModel.networkErrorFlow.value)
    }

    @Test
    fun withNoServerTheArticleShowsItsNetworkError() {
        ApiStandIn.pointAtNothing()
        val viewModel = ArticleViewModel(analytics(context), verseText(), NetworkMonitor(context))
        viewModel.loadContent("morning", false)
        idleUntil { !viewModel.loadingFlow.value }

        // The error is the only replayed result, and the network error flag is set.
        assertEquals(ArticleViewModel.ArticleLoadResult.Error, viewModel.loadResultFlow.replayCache.single())
        assertTrue(viewModel.networkErrorFlow.value)
    }

}
