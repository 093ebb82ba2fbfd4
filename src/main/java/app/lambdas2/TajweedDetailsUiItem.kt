/*
 * Pairs one tajweed detail entry with whether its card is open.
 */
package app.lambdas2

data class TajweedDetailsUiItem(
    val tajweedDetailsItem: TajweedDetailsItem,
    val isExpanded: Boolean
)
