package app.juz.ui

import androidx.lifecycle.viewModelScope
import app.quran.model.Verse
import com.melvanex.quran.presentation.screens.versespager.juz.JuzPagerFragment
import kotlinx.coroutines.launch

class VerseSelectedHandler(private val fragment: JuzPagerFragment) {
        suspend operator fun invoke(verse: Verse?) {
            if (verse != null && verse.verseNumber == 0) {
                val vm = fragment.juzViewModel
                val info = BookmarkInfo(verse, "", "", "")
                vm.viewModelScope.launch {
                    BookmarkInfoUpdate(vm, info)()
                }
            } else {
                val vm = fragment.juzViewModel
                vm.viewModelScope.launch {
                    VerseSelection(verse, vm)()
                }
            }
        }
}
