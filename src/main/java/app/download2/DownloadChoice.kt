package app.download2

// What the download screen's toggles choose: the screen's chapter, or every chapter, of the reciter.
enum class DownloadChoice {
    DOWNLOAD_CHAPTER,
    DOWNLOAD_ALL,
}
