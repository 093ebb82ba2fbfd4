package juz.ui

import androidx.lifecycle.ViewModel
import app.repository.JuzRepository
import com.melvanex.quran.extensions.android.Direction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import result.Result2

class JuzViewModel(val juzRepository: JuzRepository) : ViewModel() {
    val pageRequests: MutableSharedFlow<Int> = MutableSharedFlow(replay = 1)
    val readablePageRequests: SharedFlow<Int> = pageRequests.asSharedFlow()

    val pageEvents: MutableSharedFlow<Int> = MutableSharedFlow()
    val readablePageEvents: SharedFlow<Int> = pageEvents.asSharedFlow()

    val directionRequests: MutableSharedFlow<Direction> = MutableSharedFlow(replay = 1)
    val readableDirections: SharedFlow<Direction> = directionRequests.asSharedFlow()

    val juzItems: Flow<Result2<*>> = flow(JuzItemCollector(this))
}
