/*
 * Inflates the fragment_app_theme layout and builds its binding, looking up each required child
 * view in turn. If any lookup returns null, it throws a NullPointerException naming the resource
 * of the first missing view. The object is itself an Inflate function, so it can be passed
 * wherever an inflate lambda is expected.
 */
package theme

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.FragmentAppThemeBinding
import com.google.android.material.button.MaterialButton
import com.melvanex.quran.R

/**
 * Matches the shape of generated binding inflate methods: inflater, optional parent, and whether
 * to attach.
 */
typealias Inflate<T> = (LayoutInflater, ViewGroup?, Boolean) -> T

object FragmentAppThemeBindingInflater: Inflate<FragmentAppThemeBinding> {
    override fun invoke(inflater: LayoutInflater, viewGroup: ViewGroup?, add: Boolean): FragmentAppThemeBinding {
        // The view is always inflated unattached, so the add flag alone decides attachment below.
        val view = inflater.inflate(R.layout.fragment_app_theme, viewGroup, false)
        if (add) {
            // With add set but a null parent, the view is simply left unattached.
            viewGroup?.addView(view,)
        }

        // Id of the view being looked up, reported when it is missing
        var missingId = R.id.btn_dark
        // The lookups run in a fixed order, and missingId is advanced just before each one. For
        // example, if btn_dark and btn_brown are found but btn_default is not, the exception names
        // btn_default.
        val darkButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btn_dark)
        if (darkButton != null) {
            missingId = R.id.btn_brown
            val brownButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btn_brown)
            if (brownButton != null) {
                missingId = R.id.btn_default
                val defaultButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btn_default)
                if (defaultButton != null) {
                    missingId = R.id.save_button
                    val saveButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.save_button)
                    if (saveButton != null) {
                        missingId = R.id.img_close
                        val closeImage = ViewBindings.findChildViewById<ImageView>(view, R.id.img_close)
                        if (closeImage != null) {
                            missingId = R.id.tv_title
                            val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                            if (titleText != null) {
                                return FragmentAppThemeBinding(
                                    root = view as ConstraintLayout,
                                    btnDark = darkButton,
                                    btnBrown = brownButton,
                                    btnDefault = defaultButton,
                                    saveButton = saveButton,
                                    imgClose = closeImage,
                                )
                            }
                        }
                    }
                }
            }
        }
        
        // getResourceName returns the full package:type/entry form of the id.
        val actualResourceName: String = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(actualResourceName))
    }
}
