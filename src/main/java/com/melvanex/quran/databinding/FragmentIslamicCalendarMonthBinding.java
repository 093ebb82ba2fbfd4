/*
 * Wraps the month page's layout and its day list. inflate builds the view tree and delegates to
 * bind, so both entry points find the list the same way.
 */
package com.melvanex.quran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melvanex.quran.R;

/** The binding of CalendarMonthFragment (layout/fragment_islamic_calendar_month): the month's days. */
public final class FragmentIslamicCalendarMonthBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final RecyclerView recyclerView;

    private FragmentIslamicCalendarMonthBinding(FrameLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentIslamicCalendarMonthBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated against parent but not attached, so parent supplies the layout params; addView
        // runs only when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_islamic_calendar_month, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentIslamicCalendarMonthBinding bind(View root) {
        // A root that is not a FrameLayout fails the cast, and a missing recyclerView id leaves
        // the field null.
        return new FragmentIslamicCalendarMonthBinding((FrameLayout) root, root.findViewById(R.id.recyclerView));
    }
}
