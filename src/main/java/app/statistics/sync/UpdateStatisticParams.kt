/*
 * Command carrying the counts to add; a null timestamp means today.
 */
package app.statistics.sync

import app.events.Command

data class UpdateStatisticParams(
    val secondsCount: Int,
    val versesCount: Int,
    val timestamp: Long?,
) : Command
