package app.repository

import androidx.work.Data

// What a VerseDownloadWorker downloads (all chapters, a chapter, a verse of a reciter), as the worker's input.
abstract class ProgressType {
    abstract fun toStatus(): Data
}
