/*
 * Every member suspends, so these flags are read and changed from a coroutine. Most are Boolean
 * reads; the support banner also has two calls that return nothing, showSupportBanner and
 * setBannerDismissed.
 */
package app.preferences

import java.time.Instant

// The app-wide flags: first launch, onboarding, banners and surveys.
interface MainPreferences {
    /**
     * Nullable, so a caller must handle the case where no date comes back.
     */
    suspend fun getLastSupportBannerDate(): Instant?
    suspend fun getLastViewedScreen(): Int
    suspend fun isFirstLaunch(): Boolean
    suspend fun isNewFeaturesPassed(): Boolean
    suspend fun isOnBoardingPassed(): Boolean
    suspend fun isQiblaInstructionPassed(): Boolean
    suspend fun isSupportBannerSkipped(): Boolean
    suspend fun isSurveyBannerClosed(): Boolean
    suspend fun isSurveyCompleted(): Boolean
    suspend fun isSurveyPopupClosed(): Boolean
    suspend fun isFirstTimeShowSupportBanner(): Boolean
    suspend fun shouldShowSupportBanner(): Boolean
    suspend fun showSupportBanner()
    suspend fun setBannerDismissed()
}
