package app.albumart

import app.repository.DownloadRepository

class DownloadRepositoryHolder(
    val downloadRepository: DownloadRepository
)
