/*
 * Emits a refresh event, then publishes a FontSelection with one enabled item per FontFamily
 * entry, in entry order, and selects the entry equal to settingsState.
 */
package app.fontsettings

import app.quran.model.FontFamily
import com.melvanex.quran.R

internal suspend fun SettingsViewModel.englishFontsCollector() {
    eventFlow.emit(FontSettingsRefreshEvent())

    val fonts =
        FontFamily.entries.map { fontFamily ->
            SelectableItemUI(
                titleRes = fontFamily.arabicName,
                englishRes = fontFamily.englishName,
                isSelected = fontFamily == settingsState.value,
                isDisabled = false
            )
        }

    mutableStateFlow.value = FontSelection(
        titleRes = R.string.english_font,
        items = fonts,
        showTajweedMessage = false
    )
}
