/*
 * Collects DisplayMode emissions and checks each option's radio button only when its theme id
 * equals the emitted id, unchecking all the others.
 */
package theme

import app.quran.model.DisplayMode
import com.melvanex.quran.presentation.screens.theme.AppThemeFragment

internal class ThemeSelectionCollector(
    private val fragment: AppThemeFragment,
    private val items: List<ThemeSelection>,
): suspend (DisplayMode) -> Unit {
    override suspend fun invoke(value: DisplayMode) {
        val selected = value.id
        items.forEach { option ->
            option.radioButton.isChecked = option.theme.id == selected
        }
    }
}
