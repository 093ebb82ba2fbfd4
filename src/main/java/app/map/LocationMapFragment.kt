/*
 * Shows the user's position and the qibla point on a satellite Google map, and keeps the camera,
 * markers and overlay views in step with QiblaViewModel. onViewCreated wires the buttons and
 * collects the view model's flows while the view is at least STARTED. Location events go through
 * moveCamera, which creates markers on first use via addMarkers and otherwise animates the camera.
 * The map arrives later through onMapReady, so map calls made before it do nothing because
 * googleMap is null. Animations started with this fragment as callback end in onFinish or
 * onCancel, and both clear the map touch lock.
 */
package app.map

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.compass.CompassFragment
import flows.collectWithLifecycle as collectFlow
import app.qibla.RotateUpdate
import app.qibla.LatLngEvent
import app.qibla.LocationErrorType
import app.qibla.QiblaViewModel
import app.quran.model.ArticleEvent
import app.reminders.BaseFragment
import app.touch.MapTouchListener
import app.ui.binding.FragmentMapBinding
import app.util.markerIcon
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.CancelableCallback
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.melvanex.quran.R
import com.melvanex.quran.presentation.views.TouchableSupportMapFragment
import kotlin.math.abs

class LocationMapFragment :
    BaseFragment<FragmentMapBinding>(bindingInflater = FragmentMapBinding::inflate),
    OnMapReadyCallback, CancelableCallback, MapTouchListener {

    /**
     * Must be assigned before viewModel is first read in onViewCreated; otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    // The qibla tab's view model, kept by the activity (QiblaFragment makes it)
    val viewModel: QiblaViewModel by createViewModelLazy(QiblaViewModel::class, { ActivityStoreSupplier(this, 0)() as ViewModelStore }, { ActivityStoreSupplier(this, 1)() as CreationExtras }, { viewModelFactory })

    /**
     * Null until onMapReady; every use goes through ?., so events that arrive earlier change no
     * map state.
     */
    var googleMap: GoogleMap? = null
    /**
     * Null until addMarkers first runs with a ready map; moveCamera uses this null to decide
     * whether markers still need creating.
     */
    var primaryMarker: Marker? = null
    /**
     * Starts at the user location, but onCameraChange moves it to the camera target on every
     * camera move.
     */
    var secondaryMarker: Marker? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The buttons and touch listener are set only when the map child fragment is found; the
        // flow collectors below are registered either way.
        val frag = childFragmentManager
            .findFragmentById(R.id.map) as SupportMapFragment?

        if (frag != null) {
            frag.getMapAsync(this)
            if (frag is TouchableSupportMapFragment) {
                frag.touchableContainer?.setTouchListener(this)
            }

            binding.recenterButton.setOnClickListener {
                viewModel.emitLatLng()
            }

            binding.compassButton.setOnClickListener {
                viewModel.zoomToQibla()
            }
            binding.checkedText.setOnClickListener(ClickHandler(this, 0))
            binding.compassImage.setOnClickListener(ClickHandler(this, 1))
        }

        viewModel.compassFlow.collectFlow(viewLifecycleOwner, Lifecycle.State.STARTED) {
            OrientationCollector(it, this).collect()
            // Only RotateUpdate values whose absolute turn angle is within FACING_TOLERANCE change
            // the title; a right-to-left layout picks the Arabic string. Each such update also
            // calls zoomToQibla again.
            if (it is RotateUpdate && abs(CompassFragment.turnToQibla(it.azimuth, it.qiblaDirectionAngle)) <= CompassFragment.FACING_TOLERANCE) {
                binding.turnTitle.text = getString(
                    if (binding.root.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                        R.string.you_ard_facing_qibla_ar
                    } else {
                        R.string.you_ard_facing_qibla
                    }
                )

                viewModel.zoomToQibla()
            }
        }

        viewModel.latLngEvents.collectFlow(viewLifecycleOwner, Lifecycle.State.STARTED) {
            when (it) {
                is LatLngEvent.LocationError -> {
                    binding.errorText.isVisible = true
                    // The when covers every LocationErrorType case; for OTHER the error's message
                    // is appended after a space, and every message is upper-cased.
                    binding.errorText.text = when (it.error) {
                        LocationErrorType.INVALID_LOCATION -> getString(R.string.invalid_location).uppercase()
                        LocationErrorType.ADDRESS_ERROR -> getString(R.string.address_error).uppercase()
                        is LocationErrorType.OTHER -> {
                            (getString(R.string.other_error) + " ${it.error.message}")
                                .uppercase()
                        }
                        LocationErrorType.NO_INTERNET -> getString(R.string.no_address).uppercase()
                        LocationErrorType.LOCATION_ERROR -> getString(R.string.no_location_enabled).uppercase()
                    }
                }

                is LatLngEvent.LatLng -> {
                    // A valid location hides any earlier error before the camera moves.
                    binding.errorText.isVisible = false
                    moveCamera(it.latLng, zoom = zoom)
                }
            }
        }

        // Because this fragment is the callback, the end or interruption of the zoom calls
        // setMapTouchLock(false) through onFinish or onCancel.
        viewModel.qiblaZoomEvents.collectFlow(viewLifecycleOwner, Lifecycle.State.STARTED) { kaaba ->
            googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(kaaba, zoom), 250, this)
        }

        viewModel.connectivityFlow.collectFlow(viewLifecycleOwner, Lifecycle.State.STARTED) { status ->
            AvailabilityCollector(status, this).collect()
            // Any status other than AVAILABLE shows the error; errorText is shared with the
            // location errors, so whichever event came last sets it.
            if (status != ArticleEvent.AVAILABLE) {
                binding.errorText.isVisible = true
                binding.errorText.text = getString(R.string.no_location_enabled).uppercase()
            } else {
                binding.errorText.isVisible = false
            }
        }

        // Scroll gestures are off exactly while the lock value is true.
        viewModel.mapTouchLock.collectFlow(viewLifecycleOwner, Lifecycle.State.STARTED) { locked ->
            googleMap?.uiSettings?.isScrollGesturesEnabled = !locked
        }

        viewModel.mapFloating.collectFlow(viewLifecycleOwner, Lifecycle.State.STARTED) { ArrowIconCollector(it, this).collect() }
        viewModel.statusEvents.collectFlow(viewLifecycleOwner, Lifecycle.State.STARTED) { CameraChangeCollector(it, this).collect() }
        viewModel.locationEvents.collectFlow(viewLifecycleOwner, Lifecycle.State.STARTED) { LocationCollector(it, this).collect() }

        viewModel.bearingState.collectFlow(viewLifecycleOwner, Lifecycle.State.STARTED) { bearing ->
            binding.compassButton.rotation = bearing
        }

        viewModel.isLocating.collectFlow(viewLifecycleOwner, Lifecycle.State.STARTED) { locating ->
            binding.recenterButton.isEnabled = !locating
        }
    }

    /**
     * Creates the two user markers and the qibla marker only while neither user marker exists, so
     * repeated calls add no duplicates; the camera animates in either case. Does nothing if the
     * map is not ready.
     */
    fun addMarkers(latLng: LatLng) {
        googleMap?.apply {
            if (primaryMarker == null && secondaryMarker == null) {
                primaryMarker =
                    addMarker(
                        MarkerOptions()
                            .position(
                                latLng
                            ).icon(markerIcon(requireContext(), R.drawable.center_marker))
                    )
                secondaryMarker =
                    addMarker(
                        MarkerOptions()
                            .position(
                                latLng
                            ).icon(
                                markerIcon(requireContext(), R.drawable.small_center_marker)
                            )
                    )
                val flocation = QiblaViewModel.QIBLA_LOCATION
                // The anchor (0.5f, 0.8f) places the point 80% of the way down the icon on the
                // qibla coordinates.
                addMarker(
                    MarkerOptions().position(
                        LatLng(
                            flocation.latitude, flocation.longitude
                        )
                    )
                        .icon(markerIcon(requireContext(), R.drawable.ic_purple_marker))
                        .anchor(0.5f, 0.8f)
                )
            }
            animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    latLng,
                    zoom
                ),
                250,
                object : CancelableCallback {
                    // Both callbacks set the same position, so the markers land on latLng whether
                    // the animation completes or is cut short.
                    override fun onFinish() {
                        primaryMarker?.position = latLng
                        secondaryMarker?.position = latLng
                    }

                    override fun onCancel() {
                        primaryMarker?.position = latLng
                        secondaryMarker?.position = latLng
                    }
                }
            )
        }
    }

    /**
     * Stores the location in the view model first, even when the map is not ready. If
     * primaryMarker is null, the markers are created. Otherwise the camera animates with this
     * fragment as callback, and both markers move at once without waiting for the animation.
     */
    fun moveCamera(latLng: LatLng, zoom: Float) {
        viewModel.setUserLatLng(latLng)
        if (primaryMarker == null) {
            addMarkers(latLng)
        } else {
            googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom), 250, this)
            primaryMarker?.position = latLng
            secondaryMarker?.position = latLng
        }
    }

    /**
     * Turns off rotation and sets satellite view, with zoom scaled from the map's maximum (for
     * example, 21 × 0.8 = 16.8). The bottom padding moves the camera centre to the locate icon's
     * vertical middle. With a 1000 px map and an icon at top 300 with height 100, the middle is
     * 350 and the padding is 1000 − 700 = 300. The visible area is then 700 px high, centred at
     * 350.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        googleMap.uiSettings?.isRotateGesturesEnabled = false
        this.googleMap = googleMap
        googleMap.mapType = GoogleMap.MAP_TYPE_SATELLITE
        googleMap.setOnCameraMoveListener(::onCameraChange)
        zoom = googleMap.maxZoomLevel * 0.8f
        // Keeps the map centre under the locate icon once its position is known
        binding.locateIcon.doOnLayout { icon ->
            childFragmentManager.findFragmentById(R.id.map)?.view?.let { mapView ->
                googleMap.setPadding(0, 0, 0, mapView.height - (icon.top + icon.height / 2) * 2)
            }
        }
        // This is the same call the recenter button makes, placed after the map is stored so the
        // resulting location event can create the markers.
        viewModel.emitLatLng()
    }

    /**
     * Because the padding shifts the camera target, the secondary marker follows the point under
     * the locate icon while the primary marker stays at the user location.
     */
    private fun onCameraChange() {
        googleMap?.cameraPosition?.target?.let { target ->
            secondaryMarker?.position = target
        }
    }

    /**
     * Both ends of an animation release the lock, whether it completes or is interrupted.
     */
    override fun onCancel() {
        viewModel.setMapTouchLock(false)
    }

    override fun onFinish() {
        viewModel.setMapTouchLock(false)
    }

    /**
     * zoom lives in the companion, so one value is shared by every instance, and each onMapReady
     * overwrites it.
     */
    companion object {
        // Zoom used when centring on a location; set to 80% of the map's maximum once the map is ready
        @JvmField
        var zoom = 14f
    }
}
