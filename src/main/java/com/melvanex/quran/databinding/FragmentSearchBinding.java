package com.melvanex.quran.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melvanex.quran.R;

/**
 * The binding of SearchFragment (layout/fragment_search): the query, the suggestions (the search history),
 * the found verses, the placeholder shown when nothing was found and the progress shown while a query is
 * too short to run.
 */
public final class FragmentSearchBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final EditText searchInput;
    public final RecyclerView suggestionsList;
    public final RecyclerView searchResultsList;
    public final TextView placeholder;
    public final ProgressBar progress;

    private FragmentSearchBinding(LinearLayout rootView, EditText searchInput, RecyclerView suggestionsList,
                                  RecyclerView searchResultsList, TextView placeholder, ProgressBar progress) {
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.suggestionsList = suggestionsList;
        this.searchResultsList = searchResultsList;
        this.placeholder = placeholder;
        this.progress = progress;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentSearchBinding bind(View root) {
        return new FragmentSearchBinding((LinearLayout) root, root.findViewById(R.id.search_input),
                root.findViewById(R.id.suggestions_list), root.findViewById(R.id.search_results_list),
                root.findViewById(R.id.search_placeholder), root.findViewById(R.id.search_progress));
    }
}
