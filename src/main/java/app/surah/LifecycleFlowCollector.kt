/*
 * Forwards each language from a state flow to a suspend handler, collecting only while the owner's
 * lifecycle is at least STARTED.
 */
package app.surah

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import app.quran.model.Language
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

suspend fun LifecycleFlowCollector(superbox: LifecycleOwner, dialog: StateFlow<Language>, chapterRepository: suspend (Language) -> Unit) {
    // collectLatest cancels a still-running handler as soon as a newer language arrives.
    dialog.flowWithLifecycle(superbox.lifecycle, Lifecycle.State.STARTED).collectLatest {
        SurahStateCollector(it, chapterRepository)
    }
}
