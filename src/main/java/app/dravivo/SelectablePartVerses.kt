/*
 * Holds one part's verses and the currently selected verse, with that verse's position and id.
 */
package app.dravivo

import app.quran.model.Verse

internal data class SelectablePartVerses(
    val partId: Int,
    val verses: List<Verse?>,
    val selectedVersePosition: Int,
    val selectedVerseId: Int,
    val selectedVerse: Verse?
)
