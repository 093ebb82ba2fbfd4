/*
 * Checks DiscoverRepository, as the app graph makes it, against an ApiStandIn that serves the
 * given JSON at the given path, or against no server at all, reading each result as Success or
 * Failure. A test sets the server before taking the repository, and close stops the server and
 * clears ServerSetting's property so the next test starts unset.
 */
package app.repository

import android.content.Context
import app.database.openAppDatabase
import app.network.ApiStandIn
import app.network.ServerSetting
import app.quran.model.Dictionary
import app.quran.model.QuranName
import com.melvanex.quran.data.database.QuranDatabase
import com.melvanex.quran.presentation.App
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import result.Failure
import result.Success
import task.DefaultTask

// The discover tab's repository: the server's answers cached in Room, the cache answering when the server can't.
@RunWith(RobolectricTestRunner::class)
class DiscoverRepositoryTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val database: QuranDatabase = openAppDatabase(context)
    private var server: ApiStandIn? = null

    @After
    fun close() {
        database.close()
        server?.stop()
        System.clearProperty(ServerSetting.SETTING)
    }

    // The graph's, first taken once a test has set the server (its API client reads the setting when it is made)
    private fun repository() = (context as App).component.searchRepositoryProvider.get() as DiscoverRepository

    @Test
    fun theCachedCategoriesAnswerWhenTheServerIsGone() = runBlocking {
        server = ApiStandIn(mapOf("api/v1/discover/categories" to
            """{"data":[{"id":"duas","image":"d.png","title":"Duas","type":"articles"}]}"""))
        // The first call answers from the server and fills the cache; once the server is stopped
        // below, the same call is answered from Room.
        assertEquals(listOf("Duas"), (repository().getCategories() as Success).data.map { it.title })
        server!!.stop()
        server = null

        assertEquals(listOf("Duas"), (repository().getCategories() as Success).data.map { it.title })
    }

    @Test
    fun noServerAndNoCacheIsAConnectionFailure() = runBlocking {
        // There is no server and nothing cached for duas, so the result is a Failure carrying
        // DefaultTask.DEFAULT.
        ApiStandIn.pointAtNothing()
        assertEquals(DefaultTask.DEFAULT, (repository().getSubCategories("duas") as Failure).error)
    }

    @Test
    fun theServersNamesReplaceTheSampleOnes() = runBlocking {
        server = ApiStandIn(mapOf("api/v1/discover/categories/99names" to """{"data":[
            {"id":"1","number":"1","arabic":"الرحمن","transliteration":"Ar-Rahman","english":"The Most Gracious","description":"d"}]}"""))
        // The server sends number as the string "1", and the model holds it as the Int 1.
        assertEquals(listOf(QuranName(1, "الرحمن", "Ar-Rahman", "The Most Gracious", "d")),
            (repository().getNames() as Success).data)
    }

    @Test
    fun theDictionaryIsTheSampleOfThePrefill() = runBlocking {
        // getDictionary's result is cast to a list of Dictionary rows without checking the element
        // type.
        @Suppress("UNCHECKED_CAST")
        val rows = repository().getDictionary() as List<Dictionary>
        // These are only the one-letter rows, in their stored order.
        assertEquals(listOf("A", "D", "S"), rows.filter { it.text.length == 1 }.map { it.text })
        assertEquals(2, rows.single { it.text.startsWith("Dua:") }.letterId)
    }
}
