/*
 * Emits one lazy-list item per SelectableItemUI, each a spacer above a SettingsRow whose click
 * reports the item's index back to the caller.
 */
package app.fontsettings

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.ResponsiveDimensions

fun LazyListScope.fontSizeItems(
    items: List<SelectableItemUI>,
    responsive: ResponsiveDimensions,
    isDarkTheme: Boolean,
    onOptionSelected: (Int) -> Unit
) {
    // Items are keyed by position, and the collectors build them in enum entry order, so the
    // reported index matches that entry's position.
    itemsIndexed(items, key = { index, _ -> index }) { index: Int, item: SelectableItemUI ->
        Spacer(modifier = Modifier.height(responsive.itemSpacing))
        SettingsRow(
            title = stringResource(id = item.titleRes),
            isSelected = item.isSelected,
            isDisabled = item.isDisabled,
            englishRes = item.englishRes,
            isDarkTheme = isDarkTheme,
            onClick = { onOptionSelected(index) }
        )
    }
}
