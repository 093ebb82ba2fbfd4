package app.home

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest

internal class CombineFlagsLambda(
    private val owner: HomeViewModel
) {
    suspend operator fun invoke(flowCollector: FlowCollector<Boolean>) {
        val hasError = owner.locationRepository.observeLocations()
            .mapLatest { location ->
                location.errorMessageResId != null
            }
            .first()
        val flag = owner.settingsRepository.hasDismissedHeaderTip().first()
        flowCollector.emit(flag && hasError)
    }
}
