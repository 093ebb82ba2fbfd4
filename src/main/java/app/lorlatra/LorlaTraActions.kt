/*
 * A zero-argument action whose behavior is fixed by kind. Kinds 0, 3 and 4 return the fragment's
 * view model factory, 1 resets the content's bottom margin and 2 starts a reading session with no
 * verse. Any other kind clears the preset juz model. The side-effect branches return Unit.
 */
package app.lorlatra

import android.view.ViewGroup
import com.melvanex.quran.presentation.screens.versespager.surah.LorlaTraFragment

class LorlaTraActions(
    private val fragment: LorlaTraFragment,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> fragment.viewModelFactory
        1 -> {
            // Bottom margin of the pager content follows the player bar's height
            val content = fragment.binding.clFragmentLorlaTraContent
            // The cast requires MarginLayoutParams; any other layout params type throws
            // ClassCastException.
            val params = content.layoutParams as ViewGroup.MarginLayoutParams
            val height = fragment.binding.header.audioLoading.root.height
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, height)
            // Assigning layoutParams again requests a layout pass so the new margin takes effect.
            content.layoutParams = params
            Unit
        }
        2 -> {
            fragment.pagerViewModel.startReadingSession(null)
            Unit
        }
        3 -> fragment.viewModelFactory
        4 -> fragment.viewModelFactory
        else -> {
            fragment.pagerViewModel.presetJuzModel(null)
            Unit
        }
    }
}
