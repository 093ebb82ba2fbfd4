package app.preferences

// The stored state of the in-app review prompt.
interface ReviewPreferences {
    suspend fun getAppLaunchToShowReview(): Int
    suspend fun getReviewTimestamp(): Long
    suspend fun isReviewPassed(): Boolean
    suspend fun setReviewIndex(index: Int)
    suspend fun setReviewTime(time: Long)
}
