/*
 * Inflates the juristic settings layout and builds its binding by hand. The view is inflated
 * detached and added to the parent only when asked, so a null parent with attachToParent true
 * throws. Every listed ID must resolve to a child, or inflation fails with that resource's name,
 * and the root must be a LinearLayout.
 */
package juristic.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FragmentJuristicSettingsBinding
import app.util2.ViewBindings
import com.melvanex.quran.R

object JuristicSettingsInflater {
    fun inflate(layoutInflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentJuristicSettingsBinding {
        val view = layoutInflater.inflate(R.layout.fragment_juristic_settings, parent, false)

        if (attachToParent) {
            parent!!.addView(view)
        }

        // This order fixes the binding indices: fragment_container lands at 2 and recycler_view at
        // 3, which the return casts to ImageView and RecyclerView, so reordering breaks those
        // casts.
        val bindViewIds = arrayOf(
            R.id.divider,
            R.id.divider_top,
            R.id.fragment_container,
            R.id.recycler_view,
            R.id.toolbar_title
        )
        val boundViews = ArrayList<View>(bindViewIds.size)
        for (viewId in bindViewIds) {
            val boundView = ViewBindings.findChildViewById(view, viewId)
            if (boundView == null) {
                val resourceName = view.resources.getResourceName(viewId)
                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
            }
            boundViews.add(boundView)
        }
        // Indices follow the order of bindViewIds
        return FragmentJuristicSettingsBinding(
            view as LinearLayout,
            boundViews[2] as ImageView,
            boundViews[3] as RecyclerView
        )
    }
}
