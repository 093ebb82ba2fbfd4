package app.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.melvanex.quran.R
import com.melvanex.quran.databinding.FragmentTabletVersesBinding

object TabletVersesBindingInflater : (LayoutInflater, ViewGroup?,
                                      Boolean) -> FragmentTabletVersesBinding {
  override fun invoke(
    layoutInflater: LayoutInflater, viewGroup: ViewGroup?,
    attachToRoot: Boolean,
  ): FragmentTabletVersesBinding {
    val root = layoutInflater.inflate(R.layout.fragment_tablet_verses, viewGroup, false)
    if (attachToRoot) {
      viewGroup!!.addView(root)
    }
    if (root == null) {
      throw NullPointerException("rootView")
    }
    return FragmentTabletVersesBinding(root as ConstraintLayout, 0)
  }
}
