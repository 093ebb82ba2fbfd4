/*
 * Inflates the surah list layout and wraps its FrameLayout root together with the list found by id
 * surah_list, exposed as second.
 */
package com.melvanex.quran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melvanex.quran.R;

/** The binding of SurahFragment (layout/fragment_surah): the surah list, `second`. */
public final class FragmentSurahBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final RecyclerView second;

    private FragmentSurahBinding(FrameLayout rootView, RecyclerView second) {
        this.rootView = rootView;
        this.second = second;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentSurahBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with parent and false gives parent-based layout params without attaching;
        // attachment happens only through the addView below.
        View root = inflater.inflate(R.layout.fragment_surah, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing surah_list leaves second null.
        return new FragmentSurahBinding((FrameLayout) root, root.findViewById(R.id.surah_list));
    }
}
