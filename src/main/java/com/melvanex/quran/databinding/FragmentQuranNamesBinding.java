/*
 * Wraps the names screen. inflate builds the tree and calls bind, which finds the back button, the
 * progress bar, the error view and the list by id.
 */
package com.melvanex.quran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.melvanex.quran.R;

/** The binding of QuranNamesFragment (layout/fragment_quran_names): the back button, the progress, the error, the names. */
public final class FragmentQuranNamesBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView imageView;
    public final ProgressBar progress;
    /**
     * viewGroup holds the view with id names_error and rv the one with id names_list; both are
     * typed only as View.
     */
    public final View viewGroup;
    public final View rv;

    private FragmentQuranNamesBinding(FrameLayout rootView, ImageView imageView, ProgressBar progress, View viewGroup, View rv) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.progress = progress;
        this.viewGroup = viewGroup;
        this.rv = rv;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentQuranNamesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_quran_names, parent, false);
        // Attaches only on request, after inflating without attaching, so the root is never added
        // to parent twice.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentQuranNamesBinding bind(View root) {
        // The lookups are unchecked: any of the four ids absent from the layout yields a null
        // field.
        return new FragmentQuranNamesBinding((FrameLayout) root, root.findViewById(R.id.names_back),
                root.findViewById(R.id.names_progress), root.findViewById(R.id.names_error), root.findViewById(R.id.names_list));
    }
}
