/*
 * The whole screen's state: the ordered list of tajweed rule cards.
 */
package app.lambdas2

data class TajweedDetailsUiState(
    val items: List<TajweedDetailsUiItem>
)
