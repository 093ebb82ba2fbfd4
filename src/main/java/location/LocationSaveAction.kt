package location

import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope as Scope
import java.time.Instant

/**
 * Applies a chosen location as a series of separate suspend writes.
 */
class LocationSaveAction(
    val viewModel: LocationViewModel,
    val latLng: LatLng,
    val address: String
) : suspend (Scope) -> Unit {
    /**
     * The event is emitted last, so observers only hear of the save after every write above has
     * returned.
     */
    override suspend fun invoke(scope: Scope) {
        // Save the location
        viewModel.locationRepository.saveLatLng(latLng)
        
        // Enable dark mode
        viewModel.locationRepository.setDarkMode(true)
        
        // Enable notifications
        viewModel.settingsRepository.setNotificationsEnabled(true)
        
        viewModel.locationRepository.setNotifications(false)
        
        // Save location name
        viewModel.locationRepository.saveSelectedItem(address)
        
        // Set next update to now
        viewModel.locationRepository.syncLocationAt(Instant.now())
        
        // Notify observers that the location was saved
        viewModel.eventChannel.emit(Unit)
    }
}
