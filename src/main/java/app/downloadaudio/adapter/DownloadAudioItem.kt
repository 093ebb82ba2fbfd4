package app.downloadaudio.adapter

// A reciter's row of the download screen (id: the reciter's): the chapter's verses, downloaded and queued.
data class DownloadAudioItem(
    val id: Int,
    val title: String,
    val total: Int,
    val downloaded: Int,
    val queued: Int,
    val isDownloading: Boolean,
)
