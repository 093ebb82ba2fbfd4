/*
 * Inflates the home layout and exposes its FrameLayout root and the ComposeView with id
 * home_compose.
 */
package com.melvanex.quran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.melvanex.quran.R;

/** The binding of HomeFragment (layout/fragment_home): the Compose host of the home tab, `composeView`. */
public final class FragmentHomeBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ComposeView composeView;

    private FragmentHomeBinding(FrameLayout rootView, ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching, so layout params come from parent. The root
        // is added only when attachToParent is true, and that path needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If home_compose is absent, composeView is null and nothing here reports it.
        return new FragmentHomeBinding((FrameLayout) root, root.findViewById(R.id.home_compose));
    }
}
