/*
 * Inflates the bookmarks layout and wraps its root together with the Compose host found by id
 * bookmarks_compose.
 */
package com.melvanex.quran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.melvanex.quran.R;

/** The binding of BookmarksFragment (layout/fragment_bookmarks): the Compose host of the list, `secondCompose`. */
public final class FragmentBookmarksBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ComposeView secondCompose;

    private FragmentBookmarksBinding(FrameLayout rootView, ComposeView secondCompose) {
        this.rootView = rootView;
        this.secondCompose = secondCompose;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentBookmarksBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater size the root from parent's layout params
        // without attaching it, and attaching then happens once, only when asked. A null parent
        // with attachToParent true throws on addView.
        View root = inflater.inflate(R.layout.fragment_bookmarks, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentBookmarksBinding((FrameLayout) root, root.findViewById(R.id.bookmarks_compose));
    }
}
