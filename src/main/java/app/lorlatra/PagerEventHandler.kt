/*
 * Turns each non-null player error event into one short toast over the surah pager.
 */
package app.lorlatra

import android.widget.Toast
import app.playback.QuranEvent
import com.melvanex.quran.R
import com.melvanex.quran.presentation.screens.versespager.surah.LorlaTraFragment

// The player's errors (AudioViewModel.errorState): the recitation could not be played.
class PagerEventHandler(private val fragment: LorlaTraFragment) : suspend (QuranEvent?) -> Unit {
    override suspend fun invoke(event: QuranEvent?) {
        // Both QuranEvent kinds give the same message, and null shows nothing.
        if (event != null) Toast.makeText(fragment.requireContext(), R.string.surah_pager_player_error, Toast.LENGTH_SHORT).show()
    }
}
