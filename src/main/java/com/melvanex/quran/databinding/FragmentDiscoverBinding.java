/*
 * Wraps an inflated discover layout, finding the banner, the progress bar and the category list by
 * id in bind.
 */
package com.melvanex.quran.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melvanex.quran.R;

/** The binding of DiscoverFragment (layout/fragment_discover): the support banner, the progress, the categories. */
public final class FragmentDiscoverBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final View supportBanner;
    public final ProgressBar progress;
    public final RecyclerView recyclerView;

    private FragmentDiscoverBinding(LinearLayout rootView, View supportBanner, ProgressBar progress, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.supportBanner = supportBanner;
        this.progress = progress;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentDiscoverBinding bind(View root) {
        // recyclerView comes from id discover_list. The cast requires a LinearLayout root, and
        // views missing from the layout leave their fields null, so callers that touch them must
        // allow for that.
        return new FragmentDiscoverBinding((LinearLayout) root, root.findViewById(R.id.support_banner),
                root.findViewById(R.id.progress), root.findViewById(R.id.discover_list));
    }
}
