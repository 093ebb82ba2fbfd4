package app.dravivo

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.database.openAppDatabase
import app.di.Screens
import app.playback.PreferenceStore
import app.repository.ChapterRepository
import app.repository.JuzRepository
import app.repository.QuranSettingsRepository
import app.repository.ReadListenRepository
import app.settings2.SettingsRepository
import app.surah.PlaybackViewModel
import com.melvanex.quran.data.database.QuranDatabase
import com.melvanex.quran.presentation.App
import concurrency.CoroutineDispatchers
import juz.ui.JuzViewModel

// The reader's parts as the object graph gives them: the verses' view model and the view models that the
// verse lists share with their hosts (the pagers' injectors make them so).
class ReaderParts(val context: Context) {
    /**
     * The program's own graph, so these parts are the same ones the screens get.
     */
    private val graph = (context.applicationContext as App).component
    /**
     * Each cast fails at construction with ClassCastException if a provider's binding changes
     * type.
     */
    val dispatchers = graph.baseClientProvider.get() as CoroutineDispatchers
    /**
     * The same database as the graph's.
     */
    val database: QuranDatabase = openAppDatabase(context)
    val settings = graph.notificationStoreProvider.get() as SettingsRepository
    val quranSettings = graph.notificationPreferencesProvider.get() as QuranSettingsRepository
    val chapters = graph.verseDaoProvider.get() as ChapterRepository
    val readListen = graph.translationProvider.get() as ReadListenRepository
    val store = graph.searchProvider.get() as PreferenceStore

    /**
     * Built by the graph each time it is called.
     */
    fun versesViewModel(): VersesViewModel = Screens.versesViewModel(graph)

    /** The view-model factory that the verse lists and their hosts take. */
    val factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
            VersesViewModel::class.java -> versesViewModel()
            PlaybackViewModel::class.java -> PlaybackViewModel(dispatchers, chapters)
            // The JuzViewModel is built over the graph's database.
            JuzViewModel::class.java -> JuzViewModel(JuzRepository(database))
            else -> throw IllegalArgumentException(modelClass.name)
        } as T
    }
}
