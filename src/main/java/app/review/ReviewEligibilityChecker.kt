/*
 * Decides whether an in-app review prompt may be shown. It handles load commands and reads and
 * updates counters in the review store through ReviewRepository. A prompt is refused once a review
 * has passed, while fewer than 20 launches have been counted, or within 15 days of the stored
 * timestamp. When a prompt is allowed, the launch index is reset to zero so counting starts over.
 */
package app.review

import app.events.Command
import app.events.CommandHandler
import app.events.LoadCommand
import app.repository.ReviewRepository
import app.settings2.ReviewStore
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime

class ReviewEligibilityChecker(
    private val reviewRepository: ReviewRepository
) : CommandHandler {
    override suspend fun handle(command: Command): Any? {
        // Any command that is not a LoadCommand raises ClassCastException here, before eligibility
        // is checked.
        command as LoadCommand
        return checkEligibility()
    }


    suspend fun checkEligibility(): Boolean {
        val passed = (reviewRepository.reviewStore as ReviewStore).isReviewPassed()
        if (passed) {
            return false
        }
        val appLaunch = (reviewRepository.reviewStore as ReviewStore).getAppLaunchToShowReview()
        when {
            // Each refused launch below the threshold stores appLaunch + 1. For example, at 19 it
            // stores 20, and the next call moves on to the timestamp check.
            appLaunch < APP_LAUNCH_COUNT_TO_SHOW -> {
                reviewRepository.setReviewIndex(appLaunch + 1)
                return false
            }

            else -> {
                when (val timeStamp = (reviewRepository.reviewStore as ReviewStore).getReviewTimestamp()) {
                    // A zero timestamp means none has been stored yet, so the current time is
                    // saved and the prompt is allowed on this first qualifying launch.
                    0L -> reviewRepository.setReviewTime(Instant.now().toEpochMilli())
                    else -> {
                        // Adds 15 calendar days in the system zone, keeping the local time of day.
                        // For example, a timestamp at noon on day 1 opens the window at noon on
                        // day 16.
                        val nextAllowedShowing =
                            ZonedDateTime.ofInstant(
                                Instant.ofEpochMilli(timeStamp),
                                ZoneId.systemDefault()
                            ).plusDays(REPEAT_DAYS_AFTER).toInstant().toEpochMilli()
                        when {
                            // Once the window has passed, the timestamp is moved to now, which
                            // starts the next 15-day window.
                            nextAllowedShowing < Instant.now().toEpochMilli() -> reviewRepository.setReviewTime(
                                Instant.now().toEpochMilli()
                            )

                            else -> {
                                return false
                            }
                        }
                    }
                }
            }
        }
        // Only the allowed paths reach this point, so the launch count restarts after every shown
        // prompt.
        reviewRepository.setReviewIndex(0)
        return true
    }


    companion object {
        private const val APP_LAUNCH_COUNT_TO_SHOW = 20
        private const val REPEAT_DAYS_AFTER = 15L
    }
}
