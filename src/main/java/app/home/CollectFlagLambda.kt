/*
 * Emits the background-location use case's answer for LoadCommand.INSTANCE into the given
 * collector, one value per call.
 */
package app.home

import app.events.LoadCommand
import kotlinx.coroutines.flow.FlowCollector

internal class CollectFlagLambda(
    private val owner: HomeViewModel
) {
    suspend operator fun invoke(locationFlow: FlowCollector<Boolean>) {
        locationFlow.emit(
            owner.shouldRequestBackgroundLocationUseCase.handle(LoadCommand.INSTANCE))
    }
}
