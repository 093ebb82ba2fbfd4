package app.flow.transform

import kotlinx.coroutines.flow.Flow

// The collectors' side of a MutableEventFlow: it can't emit. Written from its caller (location.LocationViewModel).
class ReadOnlyEventFlow<T>(source: MutableEventFlow<T>) : Flow<T> by source
