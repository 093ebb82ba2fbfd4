/*
 * The four states of a download: done, pending, pending cancellation, failed.
 */
package app.database.entity

enum class DownloadStatus {
    DOWNLOADED,
    PENDING,
    PENDING_CANCEL,
    FAILED,
}
