/*
 * Wraps an already inflated dictionary layout: bind finds the dismiss button, the header list and
 * the result view by id and stores them in public fields.
 */
package com.melvanex.quran.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melvanex.quran.R;

/** The binding of DictionaryFragment (layout/fragment_dictionary): back button, the letters' grid, the entries. */
public final class FragmentDictionaryBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView dismiss;
    public final RecyclerView dictionaryHeaderList;
    public final View dictionaryResult;

    private FragmentDictionaryBinding(LinearLayout rootView, ImageView dismiss, RecyclerView dictionaryHeaderList,
                                      View dictionaryResult) {
        this.rootView = rootView;
        this.dismiss = dismiss;
        this.dictionaryHeaderList = dictionaryHeaderList;
        this.dictionaryResult = dictionaryResult;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentDictionaryBinding bind(View root) {
        // No inflate is offered, so callers inflate first. The root must be a LinearLayout, and
        // any id that is not present yields a null field rather than an exception.
        return new FragmentDictionaryBinding((LinearLayout) root, root.findViewById(R.id.dismiss),
                root.findViewById(R.id.dictionary_header_list), root.findViewById(R.id.dictionary_result));
    }
}
