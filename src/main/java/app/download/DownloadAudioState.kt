/*
 * Holds download progress for one reciter: total verses, plus finished and pending download
 * counts.
 */
package app.download

import app.audio.Reciter

data class DownloadAudioState(
    val reciter: Reciter, val totalVerses: Int,
    val finishedDownloads: Int,
    val pendingDownloads: Int
)
