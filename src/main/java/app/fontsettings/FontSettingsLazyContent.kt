/*
 * Adds the option's selectable rows to a lazy list, followed by a single Tajweed explanation item
 * only when the option asks for it.
 */
package app.fontsettings

import androidx.compose.foundation.lazy.LazyListScope
import app.theme.AppTypography
import app.theme.AudioColors
import app.theme.ResponsiveDimensions
import app.lambdas2.TajweedSectionContent

fun LazyListScope.FontSettingsLazyContent(
    option: FontSettingsOption,
    responsive: ResponsiveDimensions,
    isDarkTheme: Boolean,
    onOptionSelected: (Int) -> Unit,
    colors: AudioColors,
    typography: AppTypography
) {
    fontSizeItems(option.items, responsive, isDarkTheme, onOptionSelected)

    if (option.showTajweedMessage) {
        // It is added after all the rows, so it appears at the end of the list.
        item {
            TajweedSectionContent(responsive, colors, typography)
        }
    }
}
