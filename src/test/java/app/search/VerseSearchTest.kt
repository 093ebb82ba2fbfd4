/*
 * Checks verse search over the discover DAO of a freshly opened database. The two use cases return
 * a pair whose second element is the match count, filtered by the translation language that
 * QuranSettingsRepository holds at the time of the call. SearchPagingSource lists a verse once for
 * each occurrence of the words, and each listing holds the text after the previous match. Page
 * keys advance by the verses read, so an appended page starts after the refresh's verses.
 */
package app.search

import android.content.Context
import androidx.paging.PagingSource
import app.database.entity.VerseEntity
import app.database.openAppDatabase
import app.quran.model.Language
import app.repository.QuranSettingsRepository
import app.search3.SearchPagingSource
import com.melvanex.quran.data.database.QuranDatabase
import com.melvanex.quran.presentation.App
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VerseSearchTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val database: QuranDatabase = openAppDatabase(context)
    private val settings = (context as App).component.notificationPreferencesProvider.get() as QuranSettingsRepository

    @After
    fun close() {
        database.close()
    }

    @Test
    fun searchCountsTheVersesOfTheTranslationsLanguageThatHoldTheWordsInAnyCase() = runBlocking {
        val search = SearchUseCase(database.discoverDao(), settings)
        // The plain search ignores case, so "most MERCIFUL" matches two English verses; the exact
        // search takes the quoted phrase and matches one.
        assertEquals(2, search.execute(SearchParams("most MERCIFUL")).second)
        assertEquals(1, SearchExactUseCase(database.discoverDao(), settings).execute(SearchExactParams("\"Lord of all\"")).second)

        // No German verse of the sample holds these words
        settings.setReciter(Language.GERMAN)
        // The same use-case instance reads the language again on each call, so after the switch to
        // German its count drops to 0.
        assertEquals(0, search.execute(SearchParams("most merciful")).second)
    }

    @Test
    fun aVerseIsListedOnceForEachTimeItHoldsTheWords() = runBlocking {
        val source = SearchPagingSource(database.discoverDao(), "OF THOSE", Language.ENGLISH, 0)
        // A refresh load with no key and load size 20.
        val page = source.load(PagingSource.LoadParams.Refresh(null, 20, false)) as PagingSource.LoadResult.Page<Int, VerseEntity>

        // Verse 1:7 contains "of those" three times and so is listed three times, 113:4 once; the
        // upper-case query still matches the lower-case text.
        assertEquals(listOf("1:7", "1:7", "1:7", "113:4"), page.data.map { "${it.chapter}:${it.verse}" })
        // Each further listing holds the text after the words' previous occurrence
        assertEquals(" You have blessed, not of those who have earned Your anger, nor of those who have gone astray.", page.data[1].text)
        assertEquals(" who have earned Your anger, nor of those who have gone astray.", page.data[2].text)
        // The next page starts after the two verses read
        assertEquals(2, page.nextKey)
    }

    @Test
    fun aFurtherPageGoesOnAfterTheLargerFirstOne() = runBlocking {
        // As the pager loads them: the first page three times the size of the next ones
        val source = SearchPagingSource(database.discoverDao(), "the", Language.ENGLISH, 1)
        val first = source.load(PagingSource.LoadParams.Refresh(null, 3, false)) as PagingSource.LoadResult.Page<Int, VerseEntity>
        val next = source.load(PagingSource.LoadParams.Append(first.nextKey!!, 1, false)) as PagingSource.LoadResult.Page<Int, VerseEntity>

        // distinct() is needed because a verse repeats once per match; the larger first page is
        // expected to span three different verses.
        val read = first.data.map { it.verseId }.distinct()
        assertEquals(3, read.size)
        // The append's first verse is none of the three already read.
        assertFalse(next.data.first().verseId in read)
    }
}
