/*
 * Binds the tablet search panel: a search field, a button, a support banner and a results list
 * under a LinearLayout. bind finds the four children in a fixed order and only then builds the two
 * nested bindings from the included views.
 */
package com.melvanex.quran.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvanex.quran.R;

/** The binding of the tablet Quran tab's search panel (layout/layout_tablet_search_panel). */
public final class LayoutTabletSearchPanelBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * Built by LayoutSearchInputBinding.bind from the child with id search_input.
     */
    public final LayoutSearchInputBinding searchInput;
    public final ImageButton searchButton;
    /**
     * Built by LayoutSupportBannerBinding.bind from the child with id support_banner.
     */
    public final LayoutSupportBannerBinding supportBanner;
    public final RecyclerView searchResultsList;

    private LayoutTabletSearchPanelBinding(LinearLayout rootView, LayoutSearchInputBinding searchInput,
                                           ImageButton searchButton, LayoutSupportBannerBinding supportBanner,
                                           RecyclerView searchResultsList) {
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.searchButton = searchButton;
        this.supportBanner = supportBanner;
        this.searchResultsList = searchResultsList;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * id is reassigned before each lookup, so when one fails the message names that view. For
     * example, if the search button is missing, id still holds R.id.search_button when the code
     * falls through to the throw. The lookups run in this order: search_input, search_button,
     * support_banner, search_results_list.
     */
    public static LayoutTabletSearchPanelBinding bind(View rootView) {
        int id = R.id.search_input;
        View searchInput = ViewBindings.findChildViewById(rootView, id);
        if (searchInput != null) {
            id = R.id.search_button;
            ImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
            if (searchButton != null) {
                id = R.id.support_banner;
                View supportBanner = ViewBindings.findChildViewById(rootView, id);
                if (supportBanner != null) {
                    id = R.id.search_results_list;
                    RecyclerView searchResultsList = ViewBindings.findChildViewById(rootView, id);
                    if (searchResultsList != null) {
                        // The nested bind calls can throw as well: the search input throws when
                        // its edit text is missing, and the banner throws when its view is not a
                        // FrameLayout.
                        return new LayoutTabletSearchPanelBinding((LinearLayout) rootView,
                                LayoutSearchInputBinding.bind(searchInput), searchButton,
                                LayoutSupportBannerBinding.bind(supportBanner), searchResultsList);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
