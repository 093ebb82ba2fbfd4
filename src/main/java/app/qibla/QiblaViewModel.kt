/*
 * Holds the Qibla map screen's state as flows that helper classes read and write through this
 * instance. Compass readings become camera updates. Each rotation carries the floating,
 * touch-lock, bearing and point values read at that moment. Location lookups feed point events and
 * the stored point and bearing. Connectivity starts from the current state and then follows
 * network changes.
 */
package app.qibla

import android.location.Location
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AppContextHolder
import app.analytics.CompassSensorCollector
import app.analytics.LocationUpdateWithAccuracy
import app.analytics.LocationUpdatePoint
import app.network3.NetworkMonitor
import app.quran.model.ArticleEvent
import app.repository.LocationRepository
import app.repository.MainPreferencesRepository
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import payment.PermissionUtils

class QiblaViewModel(
    val mainRepository: MainPreferencesRepository,
    val locationRepository: LocationRepository,
    val connectivityManager: NetworkMonitor,
    private val compassManager: AppContextHolder,
) : ViewModel() {
    /**
     * No replay or buffer, so values sent while nothing collects are lost.
     */
    val locationEvents: MutableSharedFlow<Location>
    val latLngEvents: MutableSharedFlow<LatLngEvent>
    /**
     * Starts true and is flipped only by toggleMapFloating.
     */
    val mapFloating: MutableStateFlow<Boolean>
    val statusEvents: MutableSharedFlow<MapFloatingState>
    /**
     * Stays at 0,0 until a location arrives or setLatLng runs.
     */
    val latLngState: MutableStateFlow<LatLng>
    val mapTouchLock: MutableStateFlow<Boolean>
    val bearingState: MutableStateFlow<Float>
    // While the map page looks for the user's location (emitLatLng)
    val isLocating = MutableStateFlow(false)
    val compassFlow: Flow<CameraUpdate>
    val connectivityFlow: Flow<ArticleEvent>

    companion object {
        // Fixed target for every bearing and for zoomToQibla. The provider string is only a label.
        val QIBLA_LOCATION = Location("Qiblah Provider").apply {
            setLatitude(21.422487)
            setLongitude(39.826206)
        }
    }

    init {
        locationEvents = MutableSharedFlow()
        latLngEvents = MutableSharedFlow()
        mapFloating = MutableStateFlow(true)
        statusEvents = MutableSharedFlow(1, 0, BufferOverflow.DROP_OLDEST)
        latLngState = MutableStateFlow(LatLng(0.0, 0.0))
        mapTouchLock = MutableStateFlow(true)
        bearingState = MutableStateFlow(0.0f)

        // Compass flow setup
        val store = CompassSensorCollector(compassManager)
        // The collector pushes readings into this flow's channel. The sensor is only read while
        // the shared flow below is active.
        val compassSource = callbackFlow { store.collect(this) }
        val shared = compassSource.filterNotNull()
        // Keeps the sensor collected for one second after the last subscriber leaves, so a quick
        // resubscribe does not restart it. Replay 0 means new subscribers wait for the next
        // reading.
        val policy = SharingStarted.WhileSubscribed(1000L)
        val compassState = shared.shareIn(viewModelScope, policy, 0)
        // State is sampled per reading. Toggling mapFloating alone emits nothing until the next
        // heading arrives.
        compassFlow = compassState.map {
            when (it) {
                is LocationUpdateWithAccuracy ->
                    RotateUpdate(it.heading, mapFloating.value, mapTouchLock.value, bearingState.value, latLngState.value)
                is LocationUpdatePoint -> MarkerPosition(it.x, it.y)
            }
        }

        // Connectivity flow
        val networkStateFlow = connectivityManager.observeNetworkState()
            .shareIn(viewModelScope, SharingStarted.WhileSubscribed(0L), 0)
        // Each collector first gets the current state, then the shared stream of changes, which
        // stops as soon as no one collects.
        connectivityFlow = flow {
            emit(if (connectivityManager.isConnected()) ArticleEvent.AVAILABLE else ArticleEvent.LOST)
            emitAll(networkStateFlow)
        }
    }

    // Whether the location permission is granted: the screen turns its absence into the permission error
    fun hasLocationPermission(): Boolean =
        PermissionUtils.hasPermissions(compassManager.context, PermissionUtils.locationPermissions())

    /**
     * A StateFlow ignores an equal value, so locking twice produces one emission.
     */
    fun setMapTouchLock(isLocked: Boolean) {
        viewModelScope.launch { mapTouchLock.emit(isLocked) }
    }

    // The map page's jobs: the user's location for the map, the Kaaba's, the camera's target, the compass mode
    fun emitLatLng() {
        // The finally clears isLocating even when the lookup throws or the scope is cancelled.
        viewModelScope.launch {
            isLocating.value = true
            try {
                LocationToLatLngEmitter(this@QiblaViewModel)()
            } finally {
                isLocating.value = false
            }
        }
    }

    // The Kaaba for the map's camera only: the user's point (latLngEvents, latLngState) stays
    val qiblaZoomEvents = MutableSharedFlow<LatLng>()

    /**
     * Nothing is replayed, so a zoom requested with no collector is lost.
     */
    fun zoomToQibla() {
        viewModelScope.launch {
            qiblaZoomEvents.emit(LatLng(QIBLA_LOCATION.latitude, QIBLA_LOCATION.longitude))
        }
    }

    fun setUserLatLng(latLng: LatLng) {
        viewModelScope.launch { setLatLng(latLng) }
    }

    suspend fun setLatLng(latLng: LatLng) = SetLatLngContinuation(this, latLng)()

    /**
     * The flip must finish first so the emitted status holds the new floating value.
     */
    suspend fun toggleMapFloating() {
        ToggleMapFloatingContinuation(this)()
        EmitMapStateContinuation(this)()
    }
}
