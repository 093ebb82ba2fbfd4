/*
 * Shows each error the player reports as a long toast on the tablet fragment. Launched in a
 * coroutine, it suspends until the fragment's lifecycle is destroyed or that coroutine is
 * cancelled.
 */
package app.feed

import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.playback.QuranEventDialog
import app.playback.QuranEventLoading
import com.melvanex.quran.R
import com.melvanex.quran.presentation.screens.tabs.quran.tablet.QuranTabletFragment
import kotlinx.coroutines.CoroutineScope

// While the tablet's host shows a reader, the player's errors are told on QuranTabletFragment.
class ObserveError(private val fragment: QuranTabletFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Collection stops when the fragment stops and begins again when it starts, so
        // requireContext is called only while the fragment is started.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.navViewModel.audioController.errorState.collect { error ->
                val message = when (error) {
                    QuranEventLoading -> R.string.audio_error_loading
                    QuranEventDialog -> R.string.audio_error
                    // A null state means there is no error, so no toast is shown.
                    null -> return@collect
                }
                Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_LONG).show()
            }
        }
    }
}
