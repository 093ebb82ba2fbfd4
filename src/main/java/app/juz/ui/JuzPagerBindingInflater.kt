/*
 * Inflates the juz pager layout and wraps its views in a FragmentJuzPagerBinding. The root is
 * inflated detached and is added to the parent only when asked. Required views are checked one
 * after another in a fixed order, and id is set before each check. The first missing view ends the
 * chain, and its resource name goes into the thrown exception. bannerRoot and underline are not
 * checked, so they can reach the binding as null.
 */
package app.juz.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.IncludeViewBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.melvanex.quran.R
import com.melvanex.quran.databinding.FragmentJuzPagerBinding

object JuzPagerBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentJuzPagerBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, shouldAttach: Boolean): FragmentJuzPagerBinding {
        // Passing false makes inflate return the layout's own root, not the parent.
        val root = inflater.inflate(R.layout.fragment_juz_pager, parent, false)
        if (shouldAttach) {
            // If shouldAttach is true and parent is null, this throws NullPointerException.
            parent!!.addView(root)
        }

        // id of the required view that is checked last, reported when it is missing
        var id = 2131427477
        val appBar: AppBarLayout? = ca.j_2.b0(root, 2131427477)
        if (appBar != null) {
            // id is updated before each required lookup: if closeSearch is absent, id already
            // holds R.id.closeSearch and the message names that view.
            id = R.id.contentBinding
            val contentView: View? = ca.j_2.b0(root, R.id.contentBinding)
            if (contentView != null) {
                val contentBinding = IncludeViewBinding.bind(contentView)
                val bannerRoot: ConstraintLayout? = ca.j_2.b0(root, R.id.bannerRoot)
                val secondBanner: ConstraintLayout? = ca.j_2.b0(root, 2131427620)
                id = R.id.closeSearch
                val closeSearch: ImageView? = ca.j_2.b0(root, R.id.closeSearch)
                if (closeSearch != null) {
                    val searchImage: ImageView? = ca.j_2.b0(root, 2131427997)
                    id = R.id.ivSearch
                    val ivSearch: ImageView? = ca.j_2.b0(root, R.id.ivSearch)
                    if (ivSearch != null) {
                        val speedIndicator: CircularProgressIndicator? = ca.j_2.b0(root, R.id.speedIndicator)
                        id = R.id.tvTitle
                        val tvTitle: TextView? = ca.j_2.b0(root, R.id.tvTitle)
                        if (tvTitle != null) {
                            // underline can be null here, and JuzPagerAction checks for that
                            // before it sets the margin.
                            val underline: View? = ca.j_2.b0(root, R.id.underline)
                            id = R.id.pager
                            val pager: ViewPager2? = ca.j_2.b0(root, R.id.pager)
                            if (pager != null) {
                                // The root must be a CoordinatorLayout, or the cast throws
                                // ClassCastException.
                                return FragmentJuzPagerBinding(
                                    root as CoordinatorLayout,
                                    contentBinding,
                                    bannerRoot,
                                    closeSearch,
                                    ivSearch,
                                    tvTitle,
                                    underline,
                                    pager
                                )
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a required view is missing.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
