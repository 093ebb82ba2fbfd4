/*
 * Replaces the stored user point, retrying whenever another writer changes it between read and
 * compare.
 */
package app.qibla

import com.google.android.gms.maps.model.LatLng

class SetLatLngContinuation(private val viewModel: QiblaViewModel, private val latLng: LatLng) {
    suspend operator fun invoke() { val flow = viewModel.latLngState
        while (true) {
            val current = flow.value
            if (flow.compareAndSet(current, latLng)) {
                return
            }
        }
    }
}
