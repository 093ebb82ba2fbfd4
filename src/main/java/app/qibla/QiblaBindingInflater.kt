/*
 * Inflates a layout and builds a FragmentQiblaBinding from it, checking that each required view
 * exists before any binding is returned. The views are looked up in one fixed order: root children
 * first, then the children of the nested app bar, then the remaining root children. Each lookup
 * runs only if the previous one succeeded. A running id records which view is being sought, so the
 * one exception thrown on failure names the first view that was absent. Some views are only
 * checked for presence and are not kept in the binding.
 */
package app.qibla

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import app.ui.binding.FragmentQiblaBinding
import app.ui.binding.LayoutButtonBinding
import app.util2.ViewBindings

object QiblaBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentQiblaBinding {
    /**
     * Passing false to inflate and then adding the root by hand keeps the inflated view as the
     * root. When attachToParent is true, parent must be non-null or the !! throws.
     */
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentQiblaBinding {
        val root = inflater.inflate(2131624048, parent, false)
        if (attachToParent) parent!!.addView(root)
        // Id of the first required view that is missing
        var missingId = 2131427343
        if (ViewBindings.findChildViewById(root, 2131427343) as AppBarLayout? != null) {
            missingId = 2131428045
            val appBarView = ViewBindings.findChildViewById(root, 2131428045)
            // If the app bar container is absent, missingId keeps this container's id and control
            // falls through to the final throw.
            if (appBarView != null) {
                // Tracked apart from missingId because these ids belong to the nested app bar, and
                // their names are resolved through that view's own resources.
                var missingAppBarId = 2131427530
                val button = ViewBindings.findChildViewById(appBarView, 2131427530) as MaterialButton?
                if (button != null) {
                    missingAppBarId = 2131428609
                    if (ViewBindings.findChildViewById(appBarView, 2131428609) as TextView? != null) {
                        missingAppBarId = 2131428663
                        if (ViewBindings.findChildViewById(appBarView, 2131428663) as TextView? != null) {
                            // Built only after the button and both text views inside the app bar
                            // have been found.
                            val appBarBinding = LayoutButtonBinding(appBarView as ConstraintLayout, button, 2)
                            missingId = 2131428532
                            val tabLayout = ViewBindings.findChildViewById(root, 2131428532) as TabLayout?
                            if (tabLayout != null) {
                                missingId = 2131428613
                                val distance = ViewBindings.findChildViewById(root, 2131428613) as TextView?
                                if (distance != null) {
                                    missingId = 2131428614
                                    if (ViewBindings.findChildViewById(root, 2131428614) as TextView? != null) {
                                        missingId = 2131428691
                                        if (ViewBindings.findChildViewById(root, 2131428691) as TextView? != null) {
                                            missingId = 2131428692
                                            val bearing = ViewBindings.findChildViewById(root, 2131428692) as TextView?
                                            if (bearing != null) {
                                                missingId = 2131428776
                                                val pager = ViewBindings.findChildViewById(root, 2131428776) as ViewPager2?
                                                if (pager != null) {
                                                    return FragmentQiblaBinding(
                                                        root as ConstraintLayout,
                                                        appBarBinding,
                                                        tabLayout,
                                                        distance,
                                                        bearing,
                                                        pager
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Reached when a root view after the app bar is absent. For example,
                            // if the tab layout lookup returns null, missingId still holds the id
                            // set just before it, so getResourceName yields that view's resource
                            // name.
                            val resourceName = root.resources.getResourceName(missingId)
                            throw NullPointerException("Missing required view with ID: $resourceName")
                        }
                    }
                }
                val resourceName = appBarView.resources.getResourceName(missingAppBarId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
