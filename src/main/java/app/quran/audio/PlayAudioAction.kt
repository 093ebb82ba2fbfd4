/*
 * Streams a URL on the fragment's player when the device is online. When offline, it shows a
 * confirm dialog whose answer goes to the fragment's offlineDialogListener.
 */
package app.quran.audio

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import com.google.common.collect.ImmutableList
import confirmdialog.ConfirmDialog
import com.melvanex.quran.presentation.screens.reciter.ReciterFragment

class PlayAudioAction(private val f: ReciterFragment) : suspend (String) -> Unit {
    override suspend fun invoke(url: String) {
        // Any failure while setting up playback is ignored.
        try {
            // The earlier player is released and cleared before anything else. That frees it
            // before a new one is built, and when offline the fragment is left with no player.
            f.player?.release()
            f.player = null
            val ctx = f.requireContext()
            if (f.viewModel.networkConnectivityManager.isConnected()) {
                val player = ExoPlayer.Builder(f.requireContext()).build()
                f.player = player
                player.setMediaItems(ImmutableList.of(MediaItem.fromUri(url)))
                // prepare comes before play. The media list holds a single URI, so playback covers
                // just that one source.
                f.player?.prepare()
                f.player?.play()
            } else {
                val childFragmentManager = f.getChildFragmentManager()
                ConfirmDialog().apply {
                    titleResId = 2132082804
                    messageResId = 2132082803
                    positiveButtonTextResId = 2132084051
                    negativeButtonTextResId = 2132082802
                    listener = f.offlineDialogListener
                }.show(childFragmentManager, "ConfirmDialog")
            }
        } catch (e: Throwable) {
        }
    }
}
