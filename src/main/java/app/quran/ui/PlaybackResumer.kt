/*
 * Toggles playback for the Quran tab: a playing controller is paused, and otherwise the first item
 * in the listen state's replay cache is converted to a verse and queued.
 */
package app.quran.ui

import app.quran.model.asVerseItem

class PlaybackResumer(
    private val viewModel: QuranTabViewModel
) {
    suspend operator fun invoke() {
        val player = viewModel.audioController

        if (player.playing) {
            player.pause2()
        } else {
            val readListenItem = viewModel.listenState.replayCache.firstOrNull()

            // An empty replay cache leaves playback untouched.
            if (readListenItem != null) {
                val verseItem = readListenItem.asVerseItem()
                viewModel.audioController.setQueueFromVerse(verseItem, readListenItem.verseType)
            }
        }
    }
}
