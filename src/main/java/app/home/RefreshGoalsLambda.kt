/*
 * Turns automatic location off in the owner's location repository on each call.
 */
package app.home

internal class RefreshGoalsLambda(
    private val owner: HomeViewModel
) {
    suspend operator fun invoke() {
        owner.locationRepository.setAutoLocation(false)
    }
}
