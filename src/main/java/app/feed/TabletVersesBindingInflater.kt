/*
 * Inflates the tablet verses layout into a LayoutVariantBinding, using the same signature as a
 * generated binding's inflate.
 */
package app.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.melvanex.quran.R
import app.ui.binding.LayoutVariantBinding

object TabletVersesBindingInflater : (LayoutInflater, ViewGroup?,
                                      Boolean) -> LayoutVariantBinding {
  override fun invoke(
    layoutInflater: LayoutInflater, viewGroup: ViewGroup?,
    attachToRoot: Boolean,
  ): LayoutVariantBinding {
    // The inflater never attaches the view itself. The root is added to viewGroup only when
    // attachToRoot is true, and a null viewGroup then throws.
    val root = layoutInflater.inflate(R.layout.fragment_tablet_verses, viewGroup, false)
    if (attachToRoot) {
      viewGroup!!.addView(root)
    }
    if (root == null) {
      throw NullPointerException("rootView")
    }
    // The root must be a ConstraintLayout, or the cast throws ClassCastException.
    return LayoutVariantBinding(root as ConstraintLayout, 0)
  }
}
