package app.dravivo

internal suspend fun VersesViewModel.clearSelection() {
    clearSelectionFlow.emit(null)
}
