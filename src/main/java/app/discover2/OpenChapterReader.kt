/*
 * Opens the reader for a chosen chapter and verse from the tablet discover screen. It resets the
 * tab state, blanks the page web view and raises the view model flag, then navigates with a bundle
 * of reader arguments.
 */
package app.discover2

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.melvanex.quran.R
import com.melvanex.quran.databinding.FragmentDiscoverTabletBinding
import com.melvanex.quran.presentation.screens.tabs.discover.discovertablet.DiscoverTabletFragment
import kotlinx.coroutines.launch

class OpenChapterReader(
    private val fragment: DiscoverTabletFragment,
    private val binding: FragmentDiscoverTabletBinding
) {
    operator fun invoke(chapterVerse: ChapterVerse) {
        // The reset and the flag update run as coroutines in viewModelScope, not inline. This code
        // does not wait for them before navigating.
        fragment.viewModel().let { viewModel ->
            viewModel.viewModelScope.launch { ResetTabState(viewModel)() }
        }
        // Loading a blank page clears whatever the web view was showing before leaving.
        binding.page.webView.loadUrl("about:blank")

        fragment.viewModel().let { viewModel ->
            viewModel.viewModelScope.launch { FlagUpdater(viewModel, true)() }
        }

        Bundle().apply {
            putInt("chapterId", chapterVerse.chapterId)
            putInt("verseId", chapterVerse.verseId)
            putInt("readListenType", 101)
            putBoolean("isVerseOfTheDay", false)
            putBoolean("showTabArrowBack", true)
        }.let { bundle: Bundle ->
            fragment.findNavController().navigate(R.id.action_discovertabletFragment_to_readerFragment, bundle)
        }
    }
}
