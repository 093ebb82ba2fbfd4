package translationlanguage

import android.view.View
import app.quran.model.Language

// A translation language of TranslationLanguageFragment with the view that chooses it
// (TranslationLanguageSelection marks the chosen one).
class DisplayMode(
    val view: View,
    val language: Language,
)
