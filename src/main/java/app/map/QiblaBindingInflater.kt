/*
 * Builds the fragment's view binding by inflating the layout unattached, optionally adding it to
 * the group, then looking up each required child in a fixed order. The lookups are nested, so each
 * one runs only after the previous one succeeded. id is reassigned before every lookup, so on
 * failure it still holds the id that was not found. The title row has its own two child lookups,
 * tracked in childId, and a failure there is reported through the title row's resources.
 */
package app.map

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.FragmentMapQiblaBinding
import app.ui.binding.MultiVariantBinding
import app.ui.binding.TitleRowBinding
import app.util2.ViewBindings as ViewLookup

// Inflates the map layout and throws naming the first required view that is missing.
object QiblaBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentMapQiblaBinding {
    override fun invoke(inflater: LayoutInflater, group: ViewGroup?, attachToParent: Boolean):
        FragmentMapQiblaBinding {
        // The layout is inflated with attach set to false and added by hand, so the returned root
        // is always the inflated view rather than the group.
        val view = inflater.inflate(2131624040, group, false)
        if (attachToParent) {
            // This throws if attachToParent is true but group is null.
            group!!.addView(view)
        }
        var id = 2131427547
        ViewLookup.findChildView<CheckedTextView>(view, id)?.let { checkedText ->
            id = 2131427550
            ViewLookup.findChildView<ImageView>(view, id)?.let { compassImage ->
                id = 2131427640
                ViewLookup.findChildView<View>(view, id)?.let { multiVariant ->
                    val multiVariantBinding = MultiVariantBinding.bind(multiVariant)
                    id = 2131428005
                    ViewLookup.findChildView<ImageView>(view, id)?.let { targetImage ->
                        id = 2131428046
                        ViewLookup.findChildView<View>(view, id)?.let { titleRow ->
                            var childId = 2131428609
                            if (ViewLookup.findChildView<TextView>(titleRow, childId) != null) {
                                childId = 2131428663
                                if (ViewLookup.findChildView<TextView>(titleRow, childId) != null) {
                                    // Both title children were found, but only their presence is
                                    // checked and they are not passed on.
                                    val titleRowBinding = TitleRowBinding(titleRow as LinearLayout, 1)
                                    return FragmentMapQiblaBinding(
                                        view as ConstraintLayout,
                                        checkedText,
                                        compassImage,
                                        multiVariantBinding,
                                        targetImage,
                                        titleRowBinding,
                                    )
                                }
                            }
                            val resourceName = titleRow.resources.getResourceName(childId)
                            throw NullPointerException("Missing required view with ID: $resourceName")
                        }
                    }
                }
            }
        }
        // This is reached when any of the five outer lookups fails, and no later lookups ran.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
