/*
 * Invoked once per emitted progress value; it writes straight into the fragment's current binding.
 */
package lorlatra

import app.playback.PlaybackProgress
import com.melvanex.quran.presentation.screens.versespager.surah.LorlaTraFragment

// The player's position (AudioViewModel.playbackState) on the expanded sheet's seek bar.
class LorlaTraLocationCollector(private val fragment: LorlaTraFragment) : suspend (PlaybackProgress) -> Unit {
    override suspend fun invoke(progress: PlaybackProgress) {
        val seekBar = fragment.binding.header.audioLoading.seekBar
        // Max is set first because SeekBar clamps progress to max, so the other order could cut a
        // position past the old duration.
        seekBar.max = progress.duration
        seekBar.progress = progress.position
    }
}
