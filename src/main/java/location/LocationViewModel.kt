/*
 * Holds the location and settings repositories for the location screen, plus an event flow.
 * Callers write to its mutable side, and observers see only the read-only side.
 */
package location

import androidx.lifecycle.ViewModel
import flow.FlowUtils
import app.flow.transform.MutableEventFlow
import app.flow.transform.ReadOnlyEventFlow
import app.repository.LocationRepository
import app.repository.SettingsRepository

class LocationViewModel(
    val locationRepository: LocationRepository,
    val settingsRepository: SettingsRepository
) : ViewModel() {

    val eventChannel: MutableEventFlow<Unit> = FlowUtils.createEventFlow<Unit>()
    val events: ReadOnlyEventFlow<Unit> = ReadOnlyEventFlow(eventChannel)
}
