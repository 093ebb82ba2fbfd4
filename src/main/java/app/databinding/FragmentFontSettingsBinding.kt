package app.databinding

import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding

// The binding of layout/fragment_font_settings (FontSettingsBindingInflater): its root, a ComposeView.
class FragmentFontSettingsBinding(private val rootView: ComposeView) : ViewBinding {
    override fun getRoot(): ComposeView = rootView
}
