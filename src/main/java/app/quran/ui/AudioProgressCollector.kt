/*
 * Pushes one playback progress sample into the fragment's toolbar. The loading layout and the
 * progress layout both get the same max, position and time labels. It reads the fragment's current
 * binding, so it must run while that binding is a FrameContentBinding.
 */
package app.quran.ui

import app.ui.binding.AudioLoadingBinding
import app.ui.binding.AudioProgressBinding
import app.ui.binding.FrameContentBinding
import app.ui.binding.IncludeViewBinding
import app.playback.PlaybackProgress
import com.melvanex.quran.presentation.screens.tabs.quran.QuranFragment
import java.time.Duration
import payment.DurationFormatter

suspend fun AudioProgressCollector(progress: PlaybackProgress, fragment: QuranFragment) {
    val duration = progress.durationMillis
    val position = progress.positionMillis
    val include: IncludeViewBinding = (fragment.binding() as FrameContentBinding).toolbar
    val loading: AudioLoadingBinding = include.audioLoading
    loading.sbAudioProgress.max = duration
    // Animates only for a positive position, so a reset to 0 jumps straight to the start instead
    // of sliding back.
    loading.sbAudioProgress.setProgress(position, position > 0)

    // Both labels stay as placeholders until the track duration is known
    val hasDuration = duration > 0
    val positionText = if (hasDuration) DurationFormatter.format(Duration.ofMillis(position.toLong())) else "-:--"
    val durationText = if (hasDuration) DurationFormatter.format(Duration.ofMillis(duration.toLong())) else "-:--"
    loading.durationText.text = durationText
    loading.positionText.text = positionText

    val audioProgress: AudioProgressBinding = include.audioProgress
    audioProgress.durationText.text = durationText
    audioProgress.positionText.text = positionText
    // This uses the same millisecond scale as the seek bar. With an unknown duration of 0 the max
    // is 0, so neither bar can show progress.
    audioProgress.progressIndicator.max = duration
    audioProgress.progressIndicator.setProgressCompat(position, position > 0)
}
