/*
 * Builds a FragmentLocationBinding from the fragment_location layout. It inflates the layout, adds
 * it to the parent when asked, looks up each required child by id, and passes five views to the
 * binding. A missing child stops the build with a NullPointerException that names the resource, so
 * the layout and these ids must change together. Callers use the shared INSTANCE as a
 * three-argument function.
 */
package location

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FragmentLocationBinding
import com.melvanex.quran.R
import app.util2.ViewBindings

class LocationBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentLocationBinding> {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentLocationBinding {
        // Inflating with attach set to false returns the layout's own root, and the parent still
        // supplies its layout params. Adding the view by hand below keeps that root as the bound
        // view.
        val view = inflater.inflate(R.layout.fragment_location, parent, false)
        if (attachToParent) {
            // If attachToParent is true and parent is null, this throws.
            parent!!.addView(view)
        }
        
        // The top bar, search container and title only have to exist; they are not passed to the
        // binding.
        val locationTopBar = ViewBindings.findChildView<ConstraintLayout>(view, R.id.locationTopBar)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.locationTopBar)))
        val searchBarContainer = ViewBindings.findChildView<ConstraintLayout>(view, R.id.searchBarContainer)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.searchBarContainer)))
        val searchInput = ViewBindings.findChildView<AppCompatEditText>(view, R.id.searchInput)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.searchInput)))
        val clearIcon = ViewBindings.findChildView<ImageView>(view, R.id.clearIcon)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.clearIcon)))
        val searchIcon = ViewBindings.findChildView<ImageView>(view, R.id.searchIcon)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.searchIcon)))
        val resultsList = ViewBindings.findChildView<RecyclerView>(view, R.id.resultsList)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.resultsList)))
        val topBarTitle = ViewBindings.findChildView<TextView>(view, R.id.topBarTitle)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.topBarTitle)))
        
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return FragmentLocationBinding(
            view as LinearLayout,
            searchInput,
            clearIcon,
            searchIcon,
            resultsList
        )
    }

    /**
     * A single shared instance, exposed as a static field for Java callers.
     */
    companion object {
        @JvmField
        val INSTANCE = LocationBindingInflater()
    }
}
