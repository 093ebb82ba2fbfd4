package app.quran.ui

import app.feed.MainViewModel
import app.playback.Playing
import app.quran.model.ReadListenItem
import app.quran.model.ReadListenType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// The listen states of MainViewModel (its case 7, MainViewModel.listenStatesFlow): each last listened place
// as listened to while the player plays, else as paused, the way ListenStateUpdater marks it for QuranViewModel.
class ListenStatesMapper(
    private val kind: Int,
    private val source: Flow<ReadListenItem>,
    private val owner: MainViewModel,
) : Flow<ReadListenItem> {
    override suspend fun collect(collector: FlowCollector<ReadListenItem>) {
        source.collect { item ->
            val type = if (owner.audioController.playerState.value is Playing) ReadListenType.LISTEN else ReadListenType.LISTEN_PAUSED
            collector.emit(item.copy(itemType = type))
        }
    }
}
