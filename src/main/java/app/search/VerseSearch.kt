package app.search

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.map
import app.database.entity.VerseEntity
import app.database2.DiscoverDao
import app.database2.VerseSearchQuery
import app.quran.model.Language
import app.quran.model.Verse2
import app.repository.QuranSettingsRepository
import app.repository.SwitchingSupplier
import app.repository.VersesRepository
import app.util.searchTerm
import app.util2.toVerseModel
import app.util2.toVerseUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

private const val PAGE_SIZE = 20

// The verses whose text (German text when German is the translation's language) holds the term, paged, and
// how many verses hold it. mode 0 finds the term in any case, mode 1 as written (SearchPagingSource).
internal suspend fun searchVerses(
    versesDao: DiscoverDao,
    quranSettingsRepository: QuranSettingsRepository,
    term: String,
    mode: Int,
): Pair<Flow<PagingData<Verse2>>, Int> {
    val language = quranSettingsRepository.translationFlow.firstOrNull() ?: Language.ENGLISH
    val queryKind = if (language == Language.GERMAN) 0 else 1
    val count = versesDao.searchPagingSource(VerseSearchQuery(searchTerm(term), -1, 0, queryKind)).size
    // The repository's source of the pages: its index 0 searches as written (mode 1), else in any case.
    @Suppress("UNCHECKED_CAST")
    val pagingSourceFactory = SwitchingSupplier(VersesRepository(versesDao), term, language, if (mode == 1) 0 else 1)
        as () -> PagingSource<Int, VerseEntity>
    val pages = Pager(PagingConfig(pageSize = PAGE_SIZE), pagingSourceFactory = pagingSourceFactory)
        .flow.map { page -> page.map { toVerseUiModel(it.toVerseModel()) } }
    return pages to count
}
