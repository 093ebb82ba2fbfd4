/*
 * Holds a selected verse with its part and list positions.
 */
package app.player.scroll

import app.quran.model.Verse

data class SelectedVerse(
    val verse: Verse? = null,
    val partPosition: Int? = 0,
    val versePosition: Int = -1
)
