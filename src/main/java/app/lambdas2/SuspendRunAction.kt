package app.lambdas2

import kotlinx.coroutines.CoroutineScope

/**
 * Suspending block that runs [onAction] once.
 */
class SuspendRunAction(
    val onAction: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is ignored, and onAction is not suspending, so this never suspends.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        onAction()
    }
}
