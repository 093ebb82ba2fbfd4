package app.quran.model

import audio.Reciter

data class DownloadAudio(
    val documentId: Long,
    val reciter: Reciter,
    val chapter: Int,
    val verse:Int,
    val downloadStatus: ChapterRepository) {
    constructor(chapter: Int, verse: Int,reciter: Reciter) : this(0, reciter,chapter,verse, ChapterRepository.PENDING)
}
