package app.lambdas2

import Xe.G_2

/**
 * Suspending block that runs [onAction] once.
 */
class SuspendRunAction(
    val onAction: () -> Unit
) : suspend (G_2) -> Unit {
    override suspend fun invoke(scope: G_2) {
        onAction()
    }
}
