package app.search

import androidx.paging.PagingData
import app.database2.DiscoverDao
import app.quran.model.Verse2
import app.repository.QuranSettingsRepository
import kotlinx.coroutines.flow.Flow

// The search of the verses' text: the verses that hold the words in any case, paged, and their number.
class SearchUseCase(
    private val versesDao: DiscoverDao,
    private val quranSettingsRepository: QuranSettingsRepository,
) {
    suspend fun execute(params: SearchParams): Pair<Flow<PagingData<Verse2>>, Int> =
        searchVerses(versesDao, quranSettingsRepository, params.query, 0)
}
