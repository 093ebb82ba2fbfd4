package app.repository

import app.preferences.ReviewPreferences

class ReviewRepository(private val reviewPreferences: ReviewPreferences) {
    suspend fun setReviewIndex(index: Int) {
        reviewPreferences.setReviewIndex(index)
    }
    suspend fun setReviewTime(time: Long) {
        reviewPreferences.setReviewTime(time)
    }
}
