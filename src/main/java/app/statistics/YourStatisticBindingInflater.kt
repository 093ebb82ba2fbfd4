/*
 * Inflates the statistic screen layout and builds its FragmentYourStatisticBinding after checking
 * that every required child view exists. Views are looked up one after another, each only when the
 * previous one was found, and id always holds the view just looked up. The first missing view
 * stops the chain, and its resource name goes into a NullPointerException.
 */
package app.statistics

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.melvanex.quran.R
import com.melvanex.quran.databinding.FragmentYourStatisticBinding

object YourStatisticBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentYourStatisticBinding> {
    override fun invoke(inflater: LayoutInflater, group: ViewGroup?, attached: Boolean): FragmentYourStatisticBinding {
        // inflate never attaches the view itself; attached decides whether it is added to group,
        // and in that case group must be non-null.
        val view = inflater.inflate(R.layout.fragment_your_statistic, group, false)
        if (attached) group!!.addView(view)
        // Holds the id of the view being checked, reported if it is missing
        var id = R.id.appbar
        // appbar, rootConstraintLayout and tvTitle are only checked for presence and are not
        // passed to the binding.
        if (ViewBindings.findChildViewById<AppBarLayout>(view, id) != null) {
            id = R.id.rootConstraintLayout
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
                id = R.id.backIcon
                val backIcon = ViewBindings.findChildViewById<ImageView>(view, id)
                if (backIcon != null) {
                    id = R.id.tabLayout
                    val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, id)
                    if (tabLayout != null) {
                        id = R.id.tvTitle
                        if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                            id = R.id.viewPager
                            val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, id)
                            if (viewPager != null) {
                                return FragmentYourStatisticBinding(view as ConstraintLayout, backIcon, tabLayout, viewPager)
                            }
                        }
                    }
                }
            }
        }
        // For example, if tabLayout is missing, id is still R.id.tabLayout here, so the message
        // names that resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
