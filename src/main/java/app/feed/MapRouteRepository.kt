package app.feed

import app.quran.model.ContentType
import kotlinx.coroutines.CoroutineScope

// JuzSelectionLambda's juz branch: the last place was in a juz, so the player's last playback is kept as a juz.
class MapRouteRepository(private val viewModel: MainViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.readListenRepository.updateReadListen(ContentType.JUZ)
    }
}
