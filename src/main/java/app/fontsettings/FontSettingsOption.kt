package app.fontsettings

import androidx.annotation.StringRes

// Written from the callers in app/fontsettings (the collectors, FontSizeSelection, FontSettingsScreenState):
// the list that the font settings show open, its rows, and the refresh that the collectors announce.

abstract class FontSettingsOption {
    abstract val titleRes: Int
    abstract val items: List<SelectableItemUI>
    abstract val showTajweedMessage: Boolean
}

data class FontSelection(
    @StringRes override val titleRes: Int,
    override val items: List<SelectableItemUI>,
    override val showTajweedMessage: Boolean
) : FontSettingsOption()

data class SelectableItemUI(
    @StringRes val titleRes: Int,
    @StringRes val englishRes: Int?,
    val isSelected: Boolean,
    val isDisabled: Boolean
)

class FontSettingsRefreshEvent
