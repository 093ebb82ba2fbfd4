package app.lorlatra

import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import com.melvanex.quran.presentation.screens.versespager.surah.LorlaTraFragment

// On resume, once the sheet is laid out: with a verse in the player, the hidden sheet comes back collapsed on its bar
// (the sheet flag lowered, as ContentStateBinder does) and the content keeps its margin above it.
class BottomSheetStateUpdater(private val fragment: LorlaTraFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(100L)
        val behavior = fragment.bottomSheetBehavior ?: return
        if (fragment.pagerViewModel.flow.value != null && behavior.state == BottomSheetBehavior.STATE_HIDDEN) {
            fragment.pagerViewModel.setPlayWhenReady(false)
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        fragment.updateContentMargin(behavior.state)
    }
}
