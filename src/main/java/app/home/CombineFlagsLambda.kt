/*
 * Reads one location result and one settings flag, then emits a single Boolean that combines them.
 */
package app.home

import kotlinx.coroutines.flow.FlowCollector
import result.Failure
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest

internal class CombineFlagsLambda(
    private val owner: HomeViewModel
) {
    suspend operator fun invoke(flowCollector: FlowCollector<Boolean>) {
        val hasError = owner.locationRepository.observeLocations()
            .mapLatest { location ->
                location is Failure
            }
            .first()
        val flag = owner.settingsRepository.settingsFlow.first()
        // True only when the flag is true and the location was a Failure.
        flowCollector.emit(flag && hasError)
    }
}
