/*
 * One verse's recitation download for a reciter, with its current status.
 */
package app.database.entity

import app.audio.Reciter

data class DownloadAudioEntity(
    val id: Long,
    val reciter: Reciter,
    val chapter: Int,
    val verse: Int,
    val status: DownloadStatus,
)
