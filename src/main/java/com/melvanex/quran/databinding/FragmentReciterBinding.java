/*
 * Inflates the reciter screen and finds its tabs, switch, divider, two text views and recitation
 * list by id. It stores them with the LinearLayout root in public fields.
 */
package com.melvanex.quran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.melvanex.quran.R;

/**
 * The binding of ReciterFragment (layout/fragment_reciter), written from its callers in app.quran.audio: the
 * reciters' tabs (tabLayout), the switch of both recitations (controlledSwitch) and what it shows: a divider (view),
 * the order's title (textView) and note (textView3), and the recitations' list (recyclerView).
 */
public final class FragmentReciterBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TabLayout tabLayout;
    public final SwitchCompat controlledSwitch;
    /**
     * view, textView and textView3 take their ids verbatim: R.id.view, R.id.textView and
     * R.id.textView3.
     */
    public final View view;
    public final TextView textView;
    public final TextView textView3;
    public final RecyclerView recyclerView;

    private FragmentReciterBinding(LinearLayout rootView, TabLayout tabLayout, SwitchCompat controlledSwitch, View view,
            TextView textView, TextView textView3, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.controlledSwitch = controlledSwitch;
        this.view = view;
        this.textView = textView;
        this.textView3 = textView3;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentReciterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with parent for layout params but not attached. The root is added to parent
        // only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_reciter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Six lookups are passed positionally, and textView and textView3 share a type, so
        // swapping them compiles silently. A missing id gives a null field, not an exception.
        return new FragmentReciterBinding((LinearLayout) root, root.findViewById(R.id.tabLayout),
                root.findViewById(R.id.controlledSwitch), root.findViewById(R.id.view), root.findViewById(R.id.textView),
                root.findViewById(R.id.textView3), root.findViewById(R.id.recyclerView));
    }
}
