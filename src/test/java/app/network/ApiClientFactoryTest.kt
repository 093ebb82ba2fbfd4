/*
 * Runs DiscoverRepository over a real ApiClientFactory against an ApiStandIn server process. It
 * covers three cases: a JSON answer, an error answer and no server at all. Each test sets the
 * server setting through ApiStandIn. tearDown stops the process and clears the property, so that
 * no later test keeps the address.
 */
package app.network

import app.discover.DiscoverRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.Failure
import result.Success
import task.DefaultTask
import task.StringTask

// The API client of the app (ApiClientFactory, its interceptors and Gson) through the stand-in server.
@RunWith(RobolectricTestRunner::class)
class ApiClientFactoryTest {
    private var server: ApiStandIn? = null

    @After
    fun tearDown() {
        server?.stop()
        System.clearProperty(ServerSetting.SETTING)
    }

    /**
     * A new client is built on each call, after the test has pointed the setting at its server.
     */
    private fun repository() = DiscoverRepository(ApiClientFactory(AuthInterceptor()))

    @Test
    fun fetchesAndReadsTheServersJson() = runBlocking {
        server = ApiStandIn(mapOf("api/v1/discover/categories" to
            """{"data":[{"id":"duas","image":"a.png","title":"Duas","type":"articles"}]}"""))
        val result = repository().fetchCategories()
        val category = (result as Success).data.categories.single()
        assertEquals(listOf("duas", "a.png", "Duas", "articles"), listOf(category.id, category.image, category.title, category.type))
    }

    @Test
    fun anErrorAnswerIsAFailureWithTheServersBody() = runBlocking {
        // No file is written for the prayers path. The Failure carries a StringTask whose label
        // includes NOT_FOUND.
        server = ApiStandIn(emptyMap())
        val error = (repository().fetchPrayers() as Failure).error
        assertTrue((error as StringTask).label.contains("NOT_FOUND"))
    }

    @Test
    fun noServerIsAFailureOfTheConnection() = runBlocking {
        // A refused connection maps to DefaultTask.DEFAULT, not to an error built from a body.
        ApiStandIn.pointAtNothing()
        assertEquals(DefaultTask.DEFAULT, (repository().fetchNames() as Failure).error)
    }
}
