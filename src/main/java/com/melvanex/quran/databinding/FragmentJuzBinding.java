/*
 * Inflates the juz layout and wraps its FrameLayout root and the list found by id juz_list,
 * exposed as second.
 */
package com.melvanex.quran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melvanex.quran.R;

/** The binding of JuzFragment (layout/fragment_juz): the juz list, `second`. */
public final class FragmentJuzBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final RecyclerView second;

    private FragmentJuzBinding(FrameLayout rootView, RecyclerView second) {
        this.rootView = rootView;
        this.second = second;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentJuzBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The false flag keeps the inflater from attaching. Attachment happens only on request, by
        // addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_juz, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing juz_list leaves second null.
        return new FragmentJuzBinding((FrameLayout) root, root.findViewById(R.id.juz_list));
    }
}
