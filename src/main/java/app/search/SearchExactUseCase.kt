package app.search

import androidx.paging.PagingData
import app.database2.DiscoverDao
import app.quran.model.Verse2
import app.repository.QuranSettingsRepository
import kotlinx.coroutines.flow.Flow

// The search of a phrase given between quotes: the verses that hold it as written, paged, and their number.
class SearchExactUseCase(
    private val versesDao: DiscoverDao,
    private val quranSettingsRepository: QuranSettingsRepository,
) {
    suspend fun execute(params: SearchExactParams): Pair<Flow<PagingData<Verse2>>, Int> =
        searchVerses(versesDao, quranSettingsRepository, params.query.removeSurrounding("\""), 1)
}
