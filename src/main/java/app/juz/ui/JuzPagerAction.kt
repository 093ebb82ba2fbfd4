/*
 * Runs one fragment action each time the object is called, and the kind fixed at construction
 * picks which one. Kind 0 sets the underline's bottom margin. Kind 1 and any kind outside 0 to 4
 * launch a selection coroutine on the juz view model. Kinds 2 to 4 return the fragment's factory,
 * and the other branches return Unit.
 */
package app.juz.ui

import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import app.ui.binding.AudioLoadingBinding
import com.melvanex.quran.presentation.screens.versespager.juz.JuzPagerFragment
import kotlinx.coroutines.launch

class JuzPagerAction(private val fragment: JuzPagerFragment, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val underline = fragment.binding.underline
            if (underline != null) {
                val params = underline.layoutParams as ViewGroup.MarginLayoutParams
                // Before layout, the loading view's height is 0, so the underline gets no bottom
                // margin.
                val height = (fragment.binding.contentBinding.audioLoadingBinding as AudioLoadingBinding).root.height
                params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, height)
                underline.layoutParams = params
            }
            Unit
        }
        1 -> {
            val vm = fragment.juzViewModel
            vm.viewModelScope.launch {
                VerseSelection(null, vm)()
            }
            Unit
        }
        2 -> fragment.factory
        3 -> fragment.factory
        4 -> fragment.factory
        else -> {
            val vm = fragment.juzViewModel
            vm.viewModelScope.launch { SelectionReset(null, vm)() }
            Unit
        }
    }
}
