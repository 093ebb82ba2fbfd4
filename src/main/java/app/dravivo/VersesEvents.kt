package app.dravivo

import app.quran.model.VerseItem
import payment.PreferenceKeys

// What the verses' view model hands on (app.dravivo.VersesViewModel), written from its uses there.

// A verse list loaded: its items and the position of the verse to show first (-1: none).
data class VerseEvent(val items: List<VerseItem>, val selectedPosition: Int)

// The lists' state: the latest list loaded.
data class VersesState(val verses: VerseEvent)

// A verse whose bookmark changed: its juz (the juz pager's page), id and chapter.
data class VerseBookmarkUpdate(val pageNumber: Int, val verseId: Int, val chapterId: Int)

// A list that failed to load, with the kind of error (app.error.ErrorFactory).
data class ErrorSpec(val error: PreferenceKeys)

// The list whose verses lose their selection.
data class SelectionReset(val oldList: List<VerseItem>)
