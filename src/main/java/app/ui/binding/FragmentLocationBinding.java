package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

// The binding of layout/fragment_location, as location.LocationBindingInflater makes it: the place's search
// field, its clear button, the button that takes the device's location, and the list of the places found
// (under the names that LocationFragment reads).
public final class FragmentLocationBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final AppCompatEditText searchLocationEditTextSearch;
    public final ImageView clearLocationButtonSearch;
    public final ImageView currentLocationDetectButton;
    public final RecyclerView recyclerViewPlaces;

    public FragmentLocationBinding(LinearLayout rootView, AppCompatEditText searchInput, ImageView clearIcon,
                                   ImageView searchIcon, RecyclerView resultsList) {
        this.rootView = rootView;
        this.searchLocationEditTextSearch = searchInput;
        this.clearLocationButtonSearch = clearIcon;
        this.currentLocationDetectButton = searchIcon;
        this.recyclerViewPlaces = resultsList;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
