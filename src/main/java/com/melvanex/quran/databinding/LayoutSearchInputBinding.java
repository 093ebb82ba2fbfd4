/*
 * Binds a search field whose root view is the TextInputLayout itself, with a single required
 * child, the edit text. bind builds the binding only after that child is found.
 */
package com.melvanex.quran.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melvanex.quran.R;

/** The binding of a search field (layout/layout_search_input). */
public final class LayoutSearchInputBinding implements ViewBinding {
    public final TextInputLayout rootView;
    /**
     * Holds the same object as rootView, because the input layout is the root of this layout.
     */
    public final TextInputLayout searchInputLayout;
    public final TextInputEditText searchEditText;

    private LayoutSearchInputBinding(TextInputLayout rootView, TextInputEditText searchEditText) {
        this.rootView = rootView;
        this.searchInputLayout = rootView;
        this.searchEditText = searchEditText;
    }

    @Override
    public TextInputLayout getRoot() {
        return rootView;
    }

    /**
     * findChildViewById searches the views below rootView, not rootView itself. A missing edit
     * text throws NullPointerException naming the id. A root that is not a TextInputLayout fails
     * the cast instead.
     */
    public static LayoutSearchInputBinding bind(View rootView) {
        int id = R.id.search_edit_text;
        TextInputEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
        if (searchEditText != null) {
            return new LayoutSearchInputBinding((TextInputLayout) rootView, searchEditText);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
