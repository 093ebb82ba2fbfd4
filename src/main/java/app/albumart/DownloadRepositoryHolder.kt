package app.albumart

import app.download.DownloadRepository

class DownloadRepositoryHolder(
    val downloadRepository: DownloadRepository
)
