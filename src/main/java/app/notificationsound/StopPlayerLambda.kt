package app.notificationsound

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// Stops the sound that NotificationSoundFragment plays for the chosen option when its view goes (the
// fragment launches it in the view model's scope). Written from its caller.
class StopPlayerLambda(
    private val viewModel: NotificationSoundViewModel,
    private val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.stopPlayer()
    }
}
