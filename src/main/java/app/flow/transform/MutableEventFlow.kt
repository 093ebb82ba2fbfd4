package app.flow.transform

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.receiveAsFlow

// A flow of one-time events of a view model (a screen's "done, go back"): each event is kept until a
// collector takes it, and goes to one collector only. Written from its callers (location.LocationViewModel,
// LocationSaveAction); flow.FlowUtils.createEventFlow makes it.
class MutableEventFlow<T> : Flow<T> {
    private val channel = Channel<T>(Channel.BUFFERED)

    suspend fun emit(value: T) = channel.send(value)

    override suspend fun collect(collector: FlowCollector<T>) = channel.receiveAsFlow().collect(collector)
}
