package theme

import android.widget.RadioButton
import app.quran.model.DisplayMode

// A theme's radio button on AppThemeFragment and the theme that it chooses.
data class ThemeSelection(val radioButton: RadioButton, val theme: DisplayMode)
