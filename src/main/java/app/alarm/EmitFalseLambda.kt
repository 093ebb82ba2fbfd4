/*
 * Suspend function object, usable as a coroutine launch block, that signals false to the view
 * model's UI event channel.
 */
package app.alarm

import kotlinx.coroutines.CoroutineScope

/**
 * Emits false to [PrayerNotificationsViewModel.uiEventChannel].
 */
internal class EmitFalseLambda(private val owner: PrayerNotificationsViewModel) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope parameter is not used; it only makes the class match the launch block type.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        owner.uiEventChannel.emit(false)
    }
}
