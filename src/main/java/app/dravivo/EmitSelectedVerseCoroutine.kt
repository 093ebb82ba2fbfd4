/*
 * Emits the chosen verse and then null at once, so the selection is pulsed rather than held.
 */
package app.dravivo

import app.quran.model.Verse

internal suspend fun VersesViewModel.emitSelectedVerse(verse: Verse) {
    selectedVerse.emit(verse)
    selectedVerse.emit(null)
}
