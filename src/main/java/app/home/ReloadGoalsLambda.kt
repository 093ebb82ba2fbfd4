/*
 * Casts the review repository's store to ReviewStore and marks the review as passed.
 */
package app.home

import app.settings2.ReviewStore

class ReloadGoalsLambda(
    private val owner: HomeViewModel
) {
    suspend operator fun invoke() {
        (owner.reviewRepository.reviewStore as ReviewStore).markReviewPassed()
    }
}
