package app.fontsettings

import androidx.lifecycle.viewModelScope
import app.quran.model.FontStyle
import com.melvanex.quran.R
import kotlinx.coroutines.launch

internal suspend fun SettingsViewModel.fontSizesCollector() {
    // While this flag is on, only Scheherazade can be selected
    val useScheh: Boolean = fontExtraSmall.value
    val currentFontType = selectedFontType.value
    if (useScheh) {
        // Switch the stored font to Scheherazade if another one is saved
        if (currentFontType != FontStyle.SCHEHERAZADE) {
            // The save runs in its own coroutine, so selectedFontType may still hold the old style
            // while the list is built; the forced selection below covers that.
            viewModelScope.launch { fontSizeSaver(FontStyle.SCHEHERAZADE) }
        }
    }

    eventFlow.emit(FontSettingsRefreshEvent())

    val fonts =
        FontStyle.entries.map { fontStyle ->
            // Every font other than Scheherazade is disabled while the flag is on
            val disabled = useScheh && fontStyle != FontStyle.SCHEHERAZADE
            // If Scheh is checked, Scheh should be selected
            val selected =
                if (useScheh) {
                    fontStyle == FontStyle.SCHEHERAZADE
                } else {
                    fontStyle == selectedFontType.value
                }

            SelectableItemUI(
                titleRes = fontStyle.arabicName,
                englishRes = fontStyle.englishName,
                isSelected = selected,
                isDisabled = disabled
            )
        }

    // The Tajweed message shows only while the flag forces Scheherazade.
    mutableStateFlow.value = FontSelection(
        titleRes = R.string.tajweed_colors,
        items = fonts,
        showTajweedMessage = useScheh
    )
}
