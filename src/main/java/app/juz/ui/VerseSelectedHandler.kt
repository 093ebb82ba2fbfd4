/*
 * Launches a coroutine on the juz view model for a selected verse. A verse numbered 0 goes to
 * HighlightReset in a BookmarkInfo with three empty strings, and anything else goes to
 * SelectedVerseMapper.
 */
package app.juz.ui

import androidx.lifecycle.viewModelScope
import app.quran.model.Verse
import com.melvanex.quran.presentation.screens.versespager.juz.JuzPagerFragment
import kotlinx.coroutines.launch

class VerseSelectedHandler(private val fragment: JuzPagerFragment) {
        suspend operator fun invoke(verse: Verse?) {
            if (verse != null && verse.verse == 0) {
                val vm = fragment.juzViewModel
                val info = BookmarkInfo(verse, "", "", "")
                vm.viewModelScope.launch {
                    HighlightReset(vm, info)()
                }
            } else {
                // A null verse also takes this branch and is passed on as null.
                val vm = fragment.juzViewModel
                vm.viewModelScope.launch {
                    SelectedVerseMapper(verse, vm)()
                }
            }
        }
}
