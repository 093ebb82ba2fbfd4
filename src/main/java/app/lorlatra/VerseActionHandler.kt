package app.lorlatra

import android.content.Intent
import app.verse.VerseSelection
import dialog.ConfirmDialog
import com.melvanex.quran.presentation.screens.versespager.surah.LorlaTraFragment

// A verse to share (AudioViewModel.verseSelections): its text, or, when it has a comment, the choice of the
// text with or without it (ConfirmDialog); the selection is done when the dialog closes (LorlaTraActions 2).
class VerseActionHandler(private val fragment: LorlaTraFragment) : suspend (VerseSelection?) -> Unit {
    override suspend fun invoke(selection: VerseSelection?) {
        if (selection == null) return
        if (!selection.hasExtraText) {
            share(selection.text.orEmpty())
            fragment.pagerViewModel.startReadingSession(null)
        } else {
            ConfirmDialog(
                fragment.requireContext(),
                false,
                { share(selection.text.orEmpty() + selection.extraText) },
                { share(selection.text.orEmpty()) },
                LorlaTraActions(fragment, 2),
            ).show()
        }
    }

    private fun share(text: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        fragment.startActivity(Intent.createChooser(send, null))
    }
}
