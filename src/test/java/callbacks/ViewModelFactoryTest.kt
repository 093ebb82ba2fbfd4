/*
 * Builds a one-entry view-model map by hand, where DictionaryViewModel is supplied by
 * QuranDaoProvider over a fixed repository. It wraps the map through ContinuationTarget into a
 * ViewModelProvider.Factory. The test checks that the factory returns a model carrying that same
 * repository. It also checks that the factory throws IllegalArgumentException for a class missing
 * from the map.
 */
package callbacks

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.database.openAppDatabase
import app.network.ApiClientFactory
import app.network.AuthInterceptor
import app.repository.DiscoverRepository
import com.melvanex.quran.data.database.QuranDatabase
import dagger.internal.InstanceFactory
import dagger.internal.MapProviderFactory
import dictionary.DictionaryViewModel
import dictionary.QuranDaoProvider
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The screens' view-model factory of the object graph (ContinuationTarget kind 13), built as app/di builds it.
@RunWith(RobolectricTestRunner::class)
class ViewModelFactoryTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val database: QuranDatabase = openAppDatabase(context)

    @After
    fun close() = database.close()

    @Test
    fun theFactoryMakesAScreensViewModelFromItsProviderAndRefusesOthers() {
        // Assembled from the test database's DAOs plus a network-backed discover repository; only
        // its identity is checked.
        val repository = DiscoverRepository(
            database.highlightDao(), database.databaseHolder(), database.verseDao(), database.noteDao(),
            database.chapterDao(), database.bookmarkDao(), app.discover.DiscoverRepository(ApiClientFactory(AuthInterceptor()))
        )
        val viewModels = MapProviderFactory.builder<Class<*>, ViewModel>(1)
            .put(DictionaryViewModel::class.java, QuranDaoProvider(InstanceFactory.create(repository), 0) as dagger.internal.Provider<ViewModel>)
            .build()
        val factory = ContinuationTarget(viewModels, 13).get() as ViewModelProvider.Factory
        // A fresh ViewModelStore means each request goes through the factory instead of a cached
        // model.
        val provider = ViewModelProvider(ViewModelStore(), factory)

        assertSame(repository, provider[DictionaryViewModel::class.java].dictionaryRepository)
        assertThrows(IllegalArgumentException::class.java) { provider[app.search2.SearchViewModel::class.java] }
    }
}
