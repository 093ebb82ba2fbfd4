package app.fontsettings

/**
 * UI State for Font Settings Screen
 */
data class FontSettingsScreenState(
    val selectedFontSize: Int,
    val selectedEnglishFont: Int,
    val selectedArabicFont: Int,
    val selectionState: FontSettingsOption?
)
