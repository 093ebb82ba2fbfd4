/*
 * Per reciter, how many verse downloads are finished and how many are pending.
 */
package app.database.entity

import app.audio.Reciter

data class ReciterDownloadCount(
    val reciter: Reciter,
    val finishedDownloads: Int,
    val pendingDownloads: Int,
)
