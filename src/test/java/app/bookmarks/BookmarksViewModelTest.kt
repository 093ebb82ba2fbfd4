package app.bookmarks

import android.content.Context
import android.os.Looper
import analytics.screens.ScreenAnalyticsReporter
import app.analytics.AnalyticsLogger
import app.bookmark.usecase.AddVerseBookmarkUseCase
import app.bookmark.usecase.BookmarkSync
import app.bookmark.usecase.DeleteAllBookmarkUseCase
import app.bookmark.usecase.DeleteBookmarkUseCase
import app.bookmark.usecase.ResultBookmarkSync
import app.bookmark.usecase.SaveBookmarkUseCase
import app.bookmark.usecase.VerseBookmarkParams
import app.database.openAppDatabase
import app.device.DeviceIdResolver
import app.playback.statisticRepository
import app.quran.model.Verse
import app.repository.AnalyticsRepository
import app.repository.BookmarkRepository
import app.repository.AuthRepository
import app.repository.RemoteBookmarkRepository
import app.repository.LocalOnlyBookmarkRepository
import app.repository.QuranSettingsRepository
import app.repository.SignedOutAuthRepository
import app.settings2.DeviceSettings
import app.settings2.SettingsRepository
import app.settings2.SyncTimeStore
import app.statistics.sync.UpdateRemoteStatisticUseCase
import app.constants2.StatisticRemoteDataSource
import com.melvanex.quran.data.database.QuranDatabase
import concurrency.CoroutineDispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BookmarksViewModelTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val dispatchers = CoroutineDispatchers()
    private val database: QuranDatabase = openAppDatabase(context)
    private val repository = BookmarkRepository(database.readerDao())
    private val remote = LocalOnlyBookmarkRepository()
    private val auth = SignedOutAuthRepository()
    private val addVerseBookmark = AddVerseBookmarkUseCase(repository, remote, auth, context)
    private val ikhlas2 = Verse(6223, 112, 30, 2, "", "", "", "", "")
    private val ikhlas3 = Verse(6224, 112, 30, 3, "", "", "", "", "")

    @After
    fun close() {
        database.close()
    }

    private fun viewModel() = bookmarksViewModel(context, dispatchers, database, repository, remote, auth)

    // The list once it shows what [expected] says of it
    private fun <T> listed(viewModel: BookmarksViewModel, expected: T, of: (List<BookmarkUIModel>) -> T) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (of(viewModel.bookmarksFlow.value.bookmarks) == expected) return
            Thread.sleep(10)
        }
        assertEquals(expected, of(viewModel.bookmarksFlow.value.bookmarks))
    }

    @Test
    fun aVersesBookmarkWithANoteIsListedItsNoteEditedOrEmptiedAndItDeleted() = runBlocking {
        addVerseBookmark(VerseBookmarkParams(ikhlas2, "Al-Ikhlas", 1, "Eternal", "read daily"))
        val viewModel = viewModel()
        listed(viewModel, listOf("112:2 Eternal: read daily")) { list -> list.map { "${it.chapter}:${it.verse} ${it.title}: ${it.note}" } }
        val bookmark = viewModel.bookmarksFlow.value.bookmarks.single()
        assertEquals(true, bookmark.verseText.isNotEmpty())

        AwaitResultLambda(viewModel, bookmark.copy(note = "read at night"))()
        listed(viewModel, listOf("read at night")) { list -> list.map { it.note } }

        // The note dialog refuses only a blank title: an emptied note is kept as empty
        AwaitResultLambda(viewModel, bookmark.copy(note = ""))()
        listed(viewModel, listOf("Eternal" to "")) { list -> list.map { it.title to it.note } }

        viewModel.deleteBookmark(bookmark)
        listed(viewModel, 0) { it.size }
    }

    @Test
    fun theSelectedBookmarksAreDeletedAndAllOnceAllAreSelected() = runBlocking {
        addVerseBookmark(VerseBookmarkParams(ikhlas2, "Al-Ikhlas", 1, "", "first"))
        addVerseBookmark(VerseBookmarkParams(ikhlas3, "Al-Ikhlas", 2, "", ""))
        val viewModel = viewModel()
        listed(viewModel, listOf("Al-Ikhlas 2", "Al-Ikhlas 3")) { list -> list.map { it.title } }

        viewModel.toggleBookmarkSelection(2)
        assertEquals(1, viewModel.bookmarksFlow.value.selectedBookmarks)
        viewModel.deleteSelectedBookmarks()
        listed(viewModel, listOf("Al-Ikhlas 2")) { list -> list.map { it.title } }

        addVerseBookmark(VerseBookmarkParams(ikhlas3, "Al-Ikhlas", 3, "", ""))
        listed(viewModel, 2) { it.size }
        viewModel.selectAllBookmarks()
        viewModel.deleteSelectedBookmarks()
        listed(viewModel, 0) { it.size }
    }
}

// The view model as the object graph makes it (the use cases' crossed names: DeleteBookmarkUseCase writes);
// BookmarksFragmentTest opens the screen with it too.
fun bookmarksViewModel(
    context: Context, dispatchers: CoroutineDispatchers, database: QuranDatabase,
    repository: BookmarkRepository, remote: RemoteBookmarkRepository, auth: AuthRepository,
): BookmarksViewModel {
    val syncTimes = SyncTimeStore(context, dispatchers)
    return BookmarksViewModel(
        repository, auth,
        DeleteBookmarkUseCase(repository, remote, auth), SaveBookmarkUseCase(repository, remote, auth),
        DeleteAllBookmarkUseCase(repository, remote, auth),
        ResultBookmarkSync(repository, remote, auth, syncTimes), BookmarkSync(repository, remote, auth, syncTimes),
        AnalyticsLogger(
            auth, DeviceIdResolver(DeviceSettings(context, dispatchers)),
            ScreenAnalyticsReporter(AnalyticsRepository(database.analyticScreenNameDao())), dispatchers
        ),
        UpdateRemoteStatisticUseCase(statisticRepository(context, dispatchers, database), StatisticRemoteDataSource(), auth),
        QuranSettingsRepository(SettingsRepository(context, dispatchers)),
        context,
    )
}
