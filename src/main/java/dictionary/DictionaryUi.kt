/*
 * A dictionary row, with its letter id, text and whether it is selected.
 */
package dictionary

data class DictionaryUi(
    val letterId: Int,
    val text: String,
    val isSelected: Boolean
) {
    fun withSelected(isSelected: Boolean): DictionaryUi {
        return this.copy(isSelected = isSelected)
    }
}
