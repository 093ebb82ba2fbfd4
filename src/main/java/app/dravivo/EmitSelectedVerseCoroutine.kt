package app.dravivo

import app.quran.model.Verse

internal suspend fun VersesViewModel.emitSelectedVerse(verse: Verse) {
    selectedVerseFlow.emit(verse)
    selectedVerseFlow.emit(null)
}
