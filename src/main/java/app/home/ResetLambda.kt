/*
 * Turns notifications off through the location repository's setNotifications call.
 */
package app.home

class ResetLambda(
    private val viewModel: HomeViewModel,
) {
    suspend fun run() {
        viewModel.locationRepository.setNotifications(false)
    }
}
