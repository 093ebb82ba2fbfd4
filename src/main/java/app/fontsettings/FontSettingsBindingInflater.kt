/*
 * Inflates the font settings layout for use as a view-binding factory, attaches it to the parent
 * when asked, and wraps its root ComposeView.
 */
package app.fontsettings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.databinding.FragmentFontSettingsBinding
import com.melvanex.quran.R

object FontSettingsBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentFontSettingsBinding {

    override fun invoke(inflater: LayoutInflater, viewGroup: ViewGroup?, attachToRoot: Boolean): FragmentFontSettingsBinding {
        val view = inflater.inflate(R.layout.fragment_font_settings, viewGroup, false)
        // A null parent together with attachToRoot true throws here.
        if (attachToRoot) viewGroup!!.addView(view)
        if (view == null) throw NullPointerException("rootView")
        // The cast fails unless the layout's root is a ComposeView.
        return FragmentFontSettingsBinding(view as ComposeView)
    }
}
