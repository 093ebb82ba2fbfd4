/*
 * Handles a verse selection by sharing it. A null selection does nothing. Otherwise it starts
 * AlarmController in the view model's scope without waiting for it. It then shares the plain text
 * at once when there is no extra text, or shows a ConfirmDialog whose choices share the text with
 * or without the extra text.
 */
package app.juz.ui

import androidx.lifecycle.viewModelScope
import app.verse.VerseSelection
import com.melvanex.quran.presentation.screens.versespager.juz.JuzPagerFragment
import dialog.ConfirmDialog
import kotlinx.coroutines.launch
import payment.PreferenceKeys

class VerseActionHandler(
    private val fragment: JuzPagerFragment
) {
    suspend fun handle(verseSelection: VerseSelection?) {
        verseSelection ?: return

        val viewModel = fragment.juzViewModel

        // This job's lifetime is bound to the view model's scope, not to this call.
        viewModel.viewModelScope.launch(
            block = AlarmController(viewModel)
        )

        if (!verseSelection.hasExtraText) {
            PreferenceKeys.share(fragment.requireContext(), verseSelection.text)
        } else {
            ConfirmDialog(
                fragment.requireContext(),
                false,
                JuzShareAction(fragment, verseSelection, 0),
                JuzShareAction(fragment, verseSelection, 1),
                JuzPagerAction(fragment, 5)
            ).show()
        }
    }
}
