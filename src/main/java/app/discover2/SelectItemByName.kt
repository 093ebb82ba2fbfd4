/*
 * Replaces prayerNames with a new list where an entry is selected exactly when its text equals the
 * target's text. Every other entry is deselected, and entries with duplicate text all match.
 */
package app.discover2

import dictionary.DictionaryUi

class SelectItemByName(
    private val viewModel: DiscoverViewModel,
    private val target: DictionaryUi
) {
    operator fun invoke() {
        val names = viewModel.prayerNames
        names.value = names.value.map { dictionary: DictionaryUi ->
            val populatedDictionary: DictionaryUi = dictionary
            populatedDictionary.withSelected(isSelected = target.text == populatedDictionary.text)
        }
    }
}
