package display

import app.quran.model.FontFamily
import app.quran.model.FontSize
import app.quran.model.FontStyle
import app.quran.model.Language

// How the reader shows the verses: the reader settings of app.settings2.SettingsRepository's store,
// in the order that app.settings.flow.SettingsFlowLambda combines them (the tree also names it QuranSettings
// and VerseDisplaySettings).
data class QuranDisplaySettings(
    val fontSize: FontSize = FontSize.MEDIUM,
    val fontStyle: FontStyle = FontStyle.UTHMANI_SCRIPT,
    val fontFamily: FontFamily = FontFamily.OPEN_SANS,
    val isArabicEnabled: Boolean = true,
    val isTransliterationEnabled: Boolean = false,
    val translationLanguage: Language = Language.ENGLISH,
    val isTajweedEnabled: Boolean = false,
)
