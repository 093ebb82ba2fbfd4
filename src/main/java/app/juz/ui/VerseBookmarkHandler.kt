/*
 * Starts SelectedVerseMapper for the given verse in the view model's scope and returns without
 * waiting, so the work is bound to the view model's lifetime rather than the caller's.
 */
package app.juz.ui

import androidx.lifecycle.viewModelScope
import app.quran.model.Verse
import com.melvanex.quran.presentation.screens.versespager.juz.JuzPagerFragment
import kotlinx.coroutines.launch

class VerseBookmarkHandler(
    private val fragment: JuzPagerFragment
) {
    suspend fun handle(verse: Verse) {
        val viewModel = fragment.juzViewModel
        viewModel.viewModelScope.launch {
            SelectedVerseMapper(verse, viewModel)()
        }
    }
}
