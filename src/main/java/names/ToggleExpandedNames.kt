/*
 * Flips the expanded state of the tapped name and republishes the list with a freshly read font
 * size.
 */
package names

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

class ToggleExpandedNames(private val viewModel: NamesViewModel, private val name: QuranNameUi) {
    suspend operator fun invoke() {
        // Nothing happens while the names are not loaded yet.
        val current = viewModel.getNamesFlow().first()?.names ?: return
        val updated = current.map {
            // Matches by number, so every entry with that number toggles.
            if (it.number == name.number) it.copy(isExpanded = !it.isExpanded) else it
        }
        viewModel.getMutableNames().update {
            NamesWithFontSize(
                names = updated,
                fontSize = viewModel.getVerseTextRepository().getColumnCount().toFloat()
            )
        }
    }
}
