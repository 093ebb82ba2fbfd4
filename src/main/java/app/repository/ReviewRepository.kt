/*
 * Passes the review index and the review time straight to the review preferences, with no checks.
 */
package app.repository

import app.preferences.ReviewPreferences

class ReviewRepository(val reviewStore: ReviewPreferences) {
    suspend fun setReviewIndex(index: Int) {
        reviewStore.setReviewIndex(index)
    }
    suspend fun setReviewTime(time: Long) {
        reviewStore.setReviewTime(time)
    }
}
