/*
 * Draws a count state into the header. The empty and none states hide the loader and divider and
 * show a state-specific icon in imageTwo. A value state hides the icon and shows the loader filled
 * to progress out of max, together with the divider.
 */
package app.lorlatra

import android.graphics.PorterDuff
import app.albumart.CountEmpty
import app.albumart.CountNone
import app.albumart.CountState
import app.albumart.CountValue
import com.google.android.material.color.MaterialColors
import app.util2.hide
import app.util2.show
import com.melvanex.quran.R
import com.melvanex.quran.presentation.screens.versespager.surah.LorlaTraFragment

class LorlaTraProgressRenderer(
    private val fragment: LorlaTraFragment,
) : suspend (CountState) -> Unit {
    override suspend fun invoke(state: CountState) {
        val viewBinding = fragment.binding
        val imageTwo = viewBinding.imageTwo
        val divider = viewBinding.divider
        val loader = viewBinding.loader
        when (state) {
            is CountEmpty -> {
                loader.hide()
                divider.hide()
                imageTwo.setImageResource(R.drawable.ic_book_open)
                // No mode is given here, unlike the CountNone branch, so the tint uses ImageView's
                // default SRC_ATOP mode.
                imageTwo.setColorFilter(MaterialColors.getColor(imageTwo, R.attr.colorOnPrimary))
                imageTwo.show()
            }
            is CountNone -> {
                loader.hide()
                divider.hide()
                imageTwo.setImageResource(R.drawable.ic_checklist_settings)
                imageTwo.setColorFilter(MaterialColors.getColor(imageTwo, R.attr.colorOnPrimary), PorterDuff.Mode.SRC_IN)
                imageTwo.show()
            }
            is CountValue -> {
                imageTwo.hide()
                // max is set before progress because a progress bar clamps progress to its current
                // max. For example, progress 50 set while max is still 10 would be stored as 10.
                // With max 10 and progress 4, the loader shows 40 percent filled.
                loader.max = state.max
                loader.progress = state.progress
                loader.show()
                divider.show()
            }
        }
    }
}
