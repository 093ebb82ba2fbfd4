/*
 * Picks a read/listen item from the repository according to an integer mode and emits it on
 * dialogEvents, emitting nothing for mode 0 or a non-Success result.
 */
package app.quran.ui

import app.quran.model.ReadListenItem
import app.quran.model.ReadListenType
import kotlinx.coroutines.flow.first
import result.Success

suspend fun loadReadingMode(viewModel: QuranTabViewModel, mode: Int) {
    val hiddenFlow = viewModel.dialogEvents
    if (mode == 0) return
    val repo = viewModel.readListenRepository
    when (mode) {
        // Mode 3 takes the current item of any type and re-emits a copy forced to READ.
        3 -> {
            var item = repo.readListenFlow.first()
            if (item is Success) {
                val originalItem = item.data as ReadListenItem
                val newItem = originalItem.copy(itemType = ReadListenType.READ)
                hiddenFlow.emit(newItem)
            }
        }
        else -> {
            // Mode 1 asks for READ; every other nonzero mode, such as 2, asks for LISTEN.
            val type = if (mode == 1) ReadListenType.READ else ReadListenType.LISTEN
            var item = repo.observeReadListen(type).first()
            if (item is Success) {
                hiddenFlow.emit(item.data as ReadListenItem)
            }
        }
    }
}
