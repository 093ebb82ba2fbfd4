/*
 * A suspending handler that ignores its event and leaves the location screen by navigating up from
 * its fragment's nav controller.
 */
package location

import com.melvanex.quran.presentation.screens.prayernotifications.location.LocationFragment
import androidx.navigation.fragment.findNavController

class LocationRefreshAction(val fragment: LocationFragment) : suspend (Unit) -> Unit {
    override suspend fun invoke(event: Unit) {
        fragment.findNavController().navigateUp()
    }
}
