/*
 * A command carrying the single verse whose media items are built.
 */
package app.verses

import app.events.Command
import app.quran.model.Verse2

data class VerseParams(
    val verse: Verse2
) : Command
