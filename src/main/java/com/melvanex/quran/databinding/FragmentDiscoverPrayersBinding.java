/*
 * Wraps an inflated prayers layout, looking up its dismiss button, progress bar and prayer list by
 * id in bind.
 */
package com.melvanex.quran.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.melvanex.quran.R;

/** The binding of DiscoverPrayersFragment (layout/fragment_discover_prayers): back button, progress, the prayers' list. */
public final class FragmentDiscoverPrayersBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView dismiss;
    public final ProgressBar progress;
    /**
     * Typed only as View, so callers must cast it to use list-specific methods.
     */
    public final View prayersList;

    private FragmentDiscoverPrayersBinding(LinearLayout rootView, ImageView dismiss, ProgressBar progress, View prayersList) {
        this.rootView = rootView;
        this.dismiss = dismiss;
        this.progress = progress;
        this.prayersList = prayersList;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentDiscoverPrayersBinding bind(View root) {
        // Lookups are not checked: a missing id gives a null field, and a root that is not a
        // LinearLayout throws ClassCastException.
        return new FragmentDiscoverPrayersBinding((LinearLayout) root, root.findViewById(R.id.dismiss),
                root.findViewById(R.id.progress), root.findViewById(R.id.prayers_list));
    }
}
