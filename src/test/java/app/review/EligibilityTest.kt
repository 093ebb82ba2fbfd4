/*
 * Tests the in-app review's eligibility rule and the survey's stored flags.
 * ReviewEligibilityChecker works through the ReviewRepository and its store, and the tests read
 * that store back to see how the counter and timestamp change. The review cases cover three rules:
 * a launch counter that becomes due at 20 and then resets, a fifteen-day wait after a review was
 * shown, and a passed flag that blocks the review. The survey case sets up remote config first,
 * then writes the popup-closed and completed flags through the prefetcher and refresher.
 */
package app.review

import android.content.Context
import app.repository.AppConfigBundle
import app.repository.ReviewRepository
import app.settings2.AppPreferences
import app.survey.ButtonClickListener
import app.survey.DisplayMode
import app.survey.SurveyCompletedRequest
import app.survey.SurveyEligibilityChecker
import app.survey.SurveyPopupClosedRequest
import app.survey.SurveyPrefetcher
import app.survey.SurveyRefresher
import com.melvanex.quran.presentation.App
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EligibilityTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val component = (context as App).component
    private val repository = component.audioSettingsProvider.get() as ReviewRepository
    private val store = repository.reviewStore
    private val checker = ReviewEligibilityChecker(repository)

    @Test
    fun theReviewIsDueOnTheTwentiethLaunchNotBefore() = runBlocking {
        // Starting from 19, the first check raises the counter to 20 and still answers no. The
        // second check is due, resets the counter to 0 and stamps the review time.
        repository.setReviewIndex(19)
        assertFalse(checker.checkEligibility())
        assertEquals(20, store.getAppLaunchToShowReview())

        assertTrue(checker.checkEligibility())
        assertEquals(0, store.getAppLaunchToShowReview())
        assertTrue(store.getReviewTimestamp() > 0)
    }

    @Test
    fun afterItWasShownTheReviewWaitsFifteenDays() = runBlocking {
        repository.setReviewIndex(20)
        // With the counter at 20, a review 14 days ago is too recent and one 16 days ago is old
        // enough, so the limit lies between those two.
        repository.setReviewTime(Instant.now().minus(Duration.ofDays(14)).toEpochMilli())
        assertFalse(checker.checkEligibility())

        repository.setReviewTime(Instant.now().minus(Duration.ofDays(16)).toEpochMilli())
        assertTrue(checker.checkEligibility())
    }

    @Test
    fun aPassedReviewIsNeverDue() = runBlocking {
        // Written straight into review_preferences under the keys the store reads, giving a passed
        // review with the counter at 30; commit() finishes the write before the check runs.
        context.getSharedPreferences("review_preferences", Context.MODE_PRIVATE).edit()
            .putBoolean("is_review_passed", true).putInt("app_launch_to_show_review", 30).commit()
        assertFalse(checker.checkEligibility())
        // The counter stays at 30, so a passed review ends the check before the counter is
        // touched.
        assertEquals(30, store.getAppLaunchToShowReview())
    }

    @Test
    fun theSurveysFlagsAreStoredAndThePopupStaysOffWhileTheSurveyIsInactive() = runBlocking {
        val bundle = component.onboardingProvider.get() as AppConfigBundle
        // Remote config is set up before any eligibility check; with the survey inactive, the
        // foreground listener is not eligible.
        bundle.remoteConfigManager.setUpRemoteConfig()
        val preferences = bundle.mainPreferences as AppPreferences
        val eligibility = SurveyEligibilityChecker(bundle)
        val foreground = ButtonClickListener(DisplayMode.FOREGROUND, hasPushPermission = false, onboardingPassed = true)
        assertFalse(eligibility.checkEligibility(foreground))

        // These calls store the popup-closed and completed flags in AppPreferences. Afterwards
        // even a listener opened from a push, with push permission, stays ineligible.
        SurveyPrefetcher(bundle).prefetch(SurveyPopupClosedRequest())
        SurveyRefresher(bundle).refresh(SurveyCompletedRequest())
        assertTrue(preferences.isSurveyPopupClosed())
        assertTrue(preferences.isSurveyCompleted())
        assertFalse(eligibility.checkEligibility(ButtonClickListener(DisplayMode.FROM_PUSH, true, true)))
    }
}
