/*
 * Re-emits a read/listen item on the view model's update stream, typed LISTEN while audio is
 * playing and LISTEN_PAUSED otherwise.
 */
package app.quran.ui

import app.quran.model.ReadListenItem
import app.quran.model.ReadListenType

class ListenStateUpdater(
    private val viewModel: QuranViewModel,
    private val item: ReadListenItem
) {
    suspend operator fun invoke() {
        val type = if (viewModel.audioController.isPlaying) ReadListenType.LISTEN else ReadListenType.LISTEN_PAUSED
        val updatedItem = item.withItemType(type)

        viewModel.readListenUpdates.emit(updatedItem)
    }
}
