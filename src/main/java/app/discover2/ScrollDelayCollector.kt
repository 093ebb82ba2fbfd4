/*
 * Waits 500 ms, then scrolls the page text view vertically to the offset held in the view model's
 * scrollPosition; reading the value after the delay picks up any change made meanwhile.
 */
package app.discover2

import app.ui.binding.PageViewerBinding
import com.melvanex.quran.presentation.screens.tabs.discover.discovertablet.DiscoverTabletFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ScrollDelayCollector(
    val binding: PageViewerBinding,
    val fragment: DiscoverTabletFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(500L)
        val scrollY = fragment.viewModel.scrollPosition.value
        binding.textView.scrollTo(0, scrollY)
    }
}
