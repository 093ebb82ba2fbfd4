/*
 * Clears the verse selection by emitting null into the selected-verse flow.
 */
package app.dravivo

internal suspend fun VersesViewModel.clearSelection() {
    selectedVerse.emit(null)
}
