/*
 * Font-size variant of FontSettingsOption, carrying a title, the selectable items and the
 * Tajweed-message flag.
 */
package app.fontsettings

import androidx.annotation.StringRes

data class FontSizeSelection(
    @StringRes override val titleRes: Int,
    override val items: List<SelectableItemUI>,
    override val showTajweedMessage: Boolean
) : FontSettingsOption()
