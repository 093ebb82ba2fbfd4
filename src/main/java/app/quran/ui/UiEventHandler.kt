/*
 * Reacts to Quran UI events by showing a dismiss or confirm dialog, then always refreshes the
 * toggle icons with a fresh PaymentResultFull.
 */
package app.quran.ui

import com.melvanex.quran.presentation.screens.tabs.quran.QuranFragment
import dialogs.showConfirmDialog
import extensions.isAvailable
import extensions.showDismissDialog
import app.playback.QuranEvent
import app.playback.QuranEventDialog
import app.playback.QuranEventLoading
import state.PaymentResultFull

internal fun QuranFragment.handleUiEvent(it: QuranEvent) {
    when (it) {
        is QuranEventDialog -> childFragmentManager.showDismissDialog { onDismissDialogResult() }
        is QuranEventLoading -> {
            // The confirm dialog is shown only when isAvailable reports false for the context; its
            // choice goes to onConfirmDialogAction.
            if (!requireContext().isAvailable()) {
                childFragmentManager.showConfirmDialog(
                    2132082804,
                    2132082803,
                    2132084051,
                    2132082802
                ) { action ->
                    onConfirmDialogAction(action)
                }
            }
        }
    }
    updateToggleIcons(PaymentResultFull())
}
