/*
 * Refreshes the verses view model on every connection status emission, whatever the status value.
 */
package app.lorlatra

import app.quran.audio.ConnectionStatus
import com.melvanex.quran.presentation.screens.versespager.surah.LorlaTraFragment

class LorlaTraReadyCollector(
    private val fragment: LorlaTraFragment,
) : suspend (ConnectionStatus) -> Unit {
    override suspend fun invoke(status: ConnectionStatus) {
        fragment.versesViewModel.refresh()
    }
}
