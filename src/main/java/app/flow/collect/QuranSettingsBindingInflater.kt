/*
 * Inflates the Quran settings layout and turns it into a FragmentQuranSettingsBinding. The
 * function looks up each required child view by ID, and a missing view stops construction with an
 * exception. Some views are only checked to exist and are then dropped. The views it keeps are
 * passed to the binding constructor in a fixed order.
 */
package app.flow.collect

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.FragmentQuranSettingsBinding
import com.melvanex.quran.R
import com.melvanex.quran.presentation.views.MaterialControlledSwitch

object QuranSettingsBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentQuranSettingsBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentQuranSettingsBinding {
        // The layout is always inflated unattached and then added by hand. This way the returned
        // root is the inflated view itself rather than the parent.
        val rootView = inflater.inflate(R.layout.fragment_quran_settings, parent, false)
        if (attachToParent) {
            // If attachToParent is true and parent is null, the !! throws a NullPointerException.
            parent!!.addView(rootView)
        }

        // Each lookup follows the same pattern. It searches rootView's children by ID, and if
        // nothing is found it throws a NullPointerException whose message holds the resource name
        // of that ID. If a view exists but has another type, the cast throws ClassCastException
        // instead.
        val composeView = ViewBindings.findChildViewById<View>(rootView, R.id.composeView) as View?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.composeView))

        val imageView = ViewBindings.findChildViewById<View>(rootView, R.id.ic_share) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.ic_share))

        val imageView3 = ViewBindings.findChildViewById<View>(rootView, R.id.img_title) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.img_title))

        val st0 = ViewBindings.findChildViewById<View>(rootView, R.id.st0) as MaterialControlledSwitch?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.st0))

        val st2 = ViewBindings.findChildViewById<View>(rootView, R.id.st2) as MaterialControlledSwitch?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.st2))

        val st3 = ViewBindings.findChildViewById<View>(rootView, R.id.st3) as MaterialControlledSwitch?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.st3))

        // required to exist, but not kept in the binding
        ViewBindings.findChildViewById<View>(rootView, R.id.ts4) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.ts4))

        val textWidget2 = ViewBindings.findChildViewById<View>(rootView, R.id.tvFontSelector) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tvFontSelector))

        val textWidget3 = ViewBindings.findChildViewById<View>(rootView, R.id.tvPrimaryThemeColorTitle) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tvPrimaryThemeColorTitle))

        val textWidget4 = ViewBindings.findChildViewById<View>(rootView, R.id.tvTitle) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tvTitle))

        ViewBindings.findChildViewById<View>(rootView, R.id.tvWord) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tvWord))

        ViewBindings.findChildViewById<View>(rootView, R.id.wt1) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.wt1))

        // The view with ID wt1Title is stored under the name st2Title and becomes the last
        // argument of the binding.
        val st2Title = ViewBindings.findChildViewById<View>(rootView, R.id.wt1Title) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.wt1Title))

        ViewBindings.findChildViewById<View>(rootView, R.id.wt2) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.wt2))

        // The root is cast to ConstraintLayout, so a layout whose root is another type fails here.
        // The argument order must match the binding constructor's parameter order.
        return FragmentQuranSettingsBinding(
            rootView as ConstraintLayout, composeView, imageView, imageView3,
            st0, st2, st3, textWidget2, textWidget3,
            textWidget4, st2Title,
        )
    }
}
