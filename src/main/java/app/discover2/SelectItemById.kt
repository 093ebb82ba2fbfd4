/*
 * Replaces prayerNames with a new list where an entry is selected exactly when its letterId equals
 * chapterIndex. Every other entry is deselected, and more than one entry can match.
 */
package app.discover2

import dictionary.DictionaryUi

class SelectItemById(
    private val viewModel: DiscoverViewModel,
    private val chapterIndex: Int
) {
    operator fun invoke() {
        val names = viewModel.prayerNames
        names.value = names.value.map { dictionary: DictionaryUi ->
            val populatedDictionary: DictionaryUi = dictionary
            populatedDictionary.withSelected(isSelected = chapterIndex == populatedDictionary.letterId)
        }
    }
}
