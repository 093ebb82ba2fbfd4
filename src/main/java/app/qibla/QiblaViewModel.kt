package app.qibla

import android.location.Location
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AppContextHolder
import app.analytics.CompassSensorCollector
import app.bookmarks.AuthStateFlow
import app.flow.transform.FlowFactory
import app.flow.transform.FlowUtils
import app.flow.transform.MutableEventFlow
import app.flow.transform.MutableStateFlow
import app.flow.transform.SharingPolicies
import app.network3.NetworkMonitor
import app.quran.model.ArticleEvent
import app.quran.ui.CompassBearingFlow
import app.repository.LocationRepository
import app.repository.MainPreferencesRepository
import com.google.android.gms.maps.model.LatLng
import flow.state.EventFlow
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.launch

class QiblaViewModel(
    val mainRepository: MainPreferencesRepository,
    val locationRepository: LocationRepository,
    val connectivityManager: NetworkMonitor,
    compassManager: AppContextHolder,
) : ViewModel() {
    val locationEvents: MutableEventFlow<Location>
    val latLngEvents: MutableEventFlow<LatLng>
    val mapFloating: MutableStateFlow<Boolean>
    val statusEvents: MutableEventFlow<LayoutIds>
    val latLngState: MutableStateFlow<LatLng>
    val mapTouchLock: MutableStateFlow<Boolean>
    val bearingState: MutableStateFlow<Float>
    val compassFlow: CompassBearingFlow
    val connectivityFlow: EventFlow<ArticleEvent>

    companion object {
        val QIBLA_LOCATION = ObserveError("Qiblah Provider").apply {
            setLatitude(21.422487)
            setLongitude(39.826206)
        }
    }

    init {
        locationEvents = FlowUtils.createEventFlow(0, 0, null, 7)
        latLngEvents = FlowUtils.createEventFlow(0, 0, null, 7)
        mapFloating = FlowUtils.createStateFlow(true)
        statusEvents = FlowUtils.createEventFlow(1, 0, BufferOverflow.DROP_OLDEST, 2)
        latLngState = FlowUtils.createStateFlow(LatLng(0.0, 0.0))
        mapTouchLock = FlowUtils.createStateFlow(true)
        bearingState = FlowUtils.createStateFlow(0.0f)

        // Compass flow setup
        val store = CompassSensorCollector(compassManager, null)
        val compassSource = FlowUtils.asAuthFlow(store)
        val shared = AuthStateFlow(compassSource, 2)
        val policy = SharingPolicies.whileSubscribed(2, 1000L)
        val compassState = FlowUtils.shareIn(shared, viewModelScope, policy, 0)
        compassFlow = CompassBearingFlow(19, compassState, this)

        // Connectivity flow
        connectivityFlow = EventFlow(
            collectAction = { collector ->
                collector.emit(
                    if (connectivityManager.isConnected()) ArticleEvent.AVAILABLE else ArticleEvent.LOST
                )
            },
            networkStateFlow = FlowUtils.shareIn(
                FlowFactory(connectivityManager.observeNetworkState(), 6),
                viewModelScope,
                SharingPolicies.whileSubscribed(3, 0L),
                0
            )
        )
    }

    fun setMapTouchLock(isLocked: Boolean) {
        viewModelScope.launch { mapTouchLock.emit(isLocked) }
    }
}
