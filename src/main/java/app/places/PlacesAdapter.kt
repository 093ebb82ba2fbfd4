package app.places

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.melvanex.quran.R
import com.melvanex.quran.presentation.screens.prayernotifications.location.LocationFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import location.LocationSaveAction
import kotlin.coroutines.resume

// The places that LocationFragment's search finds (layout/item_place, one row each): [search] looks the
// typed name up with the device's geocoder (Android's Geocoder, where the file's callers named Google
// Places, which can't be had here); a tap on a row stores that place as the user's location
// (location.LocationSaveAction), after which the screen closes. No file holds it: written from its callers.
class PlacesAdapter(context: Context) : RecyclerView.Adapter<PlacesAdapter.PlaceViewHolder>() {

    var fragment: LocationFragment? = null

    val geocoder = Geocoder(context)

    private var places: List<Address> = emptyList()

    class PlaceViewHolder(val name: TextView) : RecyclerView.ViewHolder(name)

    fun search(query: String) {
        val owner = fragment ?: return
        owner.viewLifecycleOwner.lifecycleScope.launch {
            val found = if (query.isBlank()) emptyList() else findPlaces(query)
            places = found
            notifyDataSetChanged()
        }
    }

    private suspend fun findPlaces(query: String): List<Address> = try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            suspendCancellableCoroutine { done ->
                geocoder.getFromLocationName(query, MAX_RESULTS, object : Geocoder.GeocodeListener {
                    override fun onGeocode(addresses: MutableList<Address>) = done.resume(addresses.toList())
                    override fun onError(errorMessage: String?) = done.resume(emptyList())
                })
            }
        } else {
            withContext(Dispatchers.IO) {
                @Suppress("DEPRECATION")
                geocoder.getFromLocationName(query, MAX_RESULTS).orEmpty()
            }
        }
    } catch (e: Exception) {
        emptyList()
    }

    override fun getItemCount(): Int = places.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceViewHolder =
        PlaceViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_place, parent, false) as TextView)

    override fun onBindViewHolder(holder: PlaceViewHolder, position: Int) {
        val place = places[position]
        holder.name.text = nameOf(place)
        holder.name.setOnClickListener { select(place) }
    }

    private fun select(place: Address) {
        val viewModel = fragment?.viewModel ?: return
        viewModel.viewModelScope.launch(
            block = LocationSaveAction(viewModel, LatLng(place.latitude, place.longitude), nameOf(place))
        )
    }

    companion object {
        private const val MAX_RESULTS = 5

        // The place as a row shows it and as it is stored: its address, else its locality and country.
        fun nameOf(place: Address): String = place.getAddressLine(0)
            ?: listOfNotNull(place.featureName ?: place.locality, place.countryName).joinToString(", ")
    }
}
