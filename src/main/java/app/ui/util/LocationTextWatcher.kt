package app.ui.util

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.ui.binding.FragmentLocationBinding
import com.melvanex.quran.presentation.screens.prayernotifications.location.LocationFragment

// The location's search field: each change of its text looks the places up (the fragment's PlacesAdapter) and
// shows the clear button while there is text. [kind] is the callers' form (LocationFragment hands it 1).
// No file holds it: written from its caller.
class LocationTextWatcher(
    private val kind: Int,
    private val fragment: LocationFragment,
    private val binding: FragmentLocationBinding
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        val query = s?.toString().orEmpty()
        binding.clearLocationButtonSearch.visibility = if (query.isEmpty()) View.INVISIBLE else View.VISIBLE
        fragment.adapter?.search(query)
    }
}
