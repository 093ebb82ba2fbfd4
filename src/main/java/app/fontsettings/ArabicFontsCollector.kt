/*
 * Emits a refresh event, then publishes a FontSizeSelection that lists every FontSize entry in
 * declaration order and marks the one matching arabicState as selected.
 */
package app.fontsettings

import app.quran.model.FontSize
import com.melvanex.quran.R

internal suspend fun SettingsViewModel.arabicFontsCollector() {
    eventFlow.emit(FontSettingsRefreshEvent())

    val items = mutableListOf<SelectableItemUI>()

    FontSize.entries.forEachIndexed { index, fontSize ->
        val isSelected = index == FontSize.entries.indexOf(arabicState.value)
        items.add(
            SelectableItemUI(
                titleRes = fontSize.title,
                englishRes = null,
                isSelected = isSelected,
                isDisabled = false
            )
        )
    }

    mutableStateFlow.value = FontSizeSelection(
        titleRes = R.string.arabic_font_size,
        items = items,
        showTajweedMessage = false
    )
}
