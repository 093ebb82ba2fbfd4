/*
 * Toggles the selected verse: a different verse becomes selected, and the already selected one is
 * cleared to null. In both cases a selection-change event is emitted first.
 */
package app.player.scroll

import app.quran.model.Verse

suspend fun selectedVerseUpdate(viewModel: VersesViewModel, verse: Verse) {
    val selectedVerseEvents = viewModel.selectedVerseEvents
    val selectionChanged = viewModel.selectionChangedEvents
    val current = selectedVerseEvents.replayCache.firstOrNull()
    if (current == null || current.getVerseId() != verse.getVerseId()) {
        selectionChanged.emit(Unit)
        selectedVerseEvents.emit(verse)
    } else {
        selectionChanged.emit(Unit)
        selectedVerseEvents.emit(null)
    }
}
