package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

// The binding of layout/fragment_juristic_settings, as juristic.settings.JuristicSettingsInflater makes it:
// the screen's close button and the list of the juristic methods (JuristicSettingsFragment names it
// JuristicSettingsBinding).
public final class FragmentJuristicSettingsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView doneButton;
    public final RecyclerView recycler;

    public FragmentJuristicSettingsBinding(LinearLayout rootView, ImageView doneButton, RecyclerView recycler) {
        this.rootView = rootView;
        this.doneButton = doneButton;
        this.recycler = recycler;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
