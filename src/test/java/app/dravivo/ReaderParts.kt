package app.dravivo

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.albumart.AlbumArtFetcher
import app.bookmark.usecase.AddVerseBookmarkUseCase
import app.bookmark.usecase.SaveBookmarkUseCase
import app.database.openAppDatabase
import app.playback.playerStatsManager
import app.playback.statisticRepository
import app.prayer.CommentStore
import app.repository.BookmarkRepository
import app.repository.ChapterRepository
import app.repository.JuzRepository
import app.repository.LocalOnlyBookmarkRepository
import app.repository.QuranSettingsRepository
import app.repository.ReadListenRepository
import app.repository.SignedOutAuthRepository
import app.repository.VersesRepository
import app.settings2.PlaybackStore
import app.settings2.SettingsRepository
import app.statistics.sync.UpdateLocalStatisticUseCase
import app.support.BookmarkSaver
import app.support.PlaybackController
import app.surah.PlaybackViewModel
import app.verses.ReadListenRecorder
import app.verses.ReadingComponents
import app.verses.VerseListUseCase
import com.melvanex.quran.data.database.QuranDatabase
import concurrency.CoroutineDispatchers
import juz.ui.JuzViewModel

// The reader's parts made from the project's own classes over the test database, as the object graph will
// give them: the verses' view model and the view models that the verse lists share with their hosts.
class ReaderParts(val context: Context) {
    val dispatchers = CoroutineDispatchers()
    val database: QuranDatabase = openAppDatabase(context)
    val settings = SettingsRepository(context, dispatchers)
    val quranSettings = QuranSettingsRepository(settings)
    val chapters = ChapterRepository(database.chapterVersesDao())
    val readListen = ReadListenRepository(database.downloadAudioDao(), PlaybackStore(context, dispatchers))
    private val bookmarks = BookmarkRepository(database.readerDao())
    val store = playerStatsManager(context, dispatchers, database, settings)

    fun versesViewModel() = VersesViewModel(
        chapters,
        quranSettings,
        ReadingComponents(chapters, VersesRepository(database.discoverDao()), CommentStore(context, dispatchers)),
        BookmarkSaver(
            AddVerseBookmarkUseCase(bookmarks, LocalOnlyBookmarkRepository(), SignedOutAuthRepository(), context),
            SaveBookmarkUseCase(bookmarks, LocalOnlyBookmarkRepository(), SignedOutAuthRepository()),
        ),
        UpdateLocalStatisticUseCase(statisticRepository(context, dispatchers, database)),
        ReadListenRecorder(readListen),
        PlaybackController(context, store, VerseListUseCase(chapters, quranSettings, store, AlbumArtFetcher(context)), readListen),
        dispatchers,
        readListen,
        context,
    )

    /** The view-model factory that the verse lists and their hosts take. */
    val factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
            VersesViewModel::class.java -> versesViewModel()
            PlaybackViewModel::class.java -> PlaybackViewModel(dispatchers, chapters)
            JuzViewModel::class.java -> JuzViewModel(JuzRepository(database))
            else -> throw IllegalArgumentException(modelClass.name)
        } as T
    }
}
