/*
 * Tracks audio for one verse and reciter, with a document id and a DownloadStatus, which is
 * imported under the alias ChapterRepository.
 */
package app.quran.model

import app.audio.Reciter
import app.database.entity.DownloadStatus as ChapterRepository

data class DownloadAudio(
    val documentId: Long,
    val reciter: Reciter,
    val chapter: Int,
    val verse:Int,
    val downloadStatus: ChapterRepository) {
    /**
     * Shorthand for a fresh entry: documentId 0 and status PENDING.
     */
    constructor(chapter: Int, verse: Int,reciter: Reciter) : this(0, reciter,chapter,verse, ChapterRepository.PENDING)
}
