/*
 * Wraps the article screen's inflated view tree. bind looks up each child by id, and the private
 * constructor stores them as public final fields that callers read directly. A view absent from
 * the given layout leaves its field null instead of throwing.
 */
package com.melvanex.quran.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.melvanex.quran.R;

/**
 * The binding of ArticleFragment (layout/fragment_article): the back button, the article's title and its
 * category, the page in its scroll view, the network error. The scroll indicator and its frame
 * (scrollBar0, backgroundFrameLayout) are in some layout variants only: null here.
 */
public final class FragmentArticleBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView imageView;
    public final TextView titleView;
    public final TextView subtitleView;
    /**
     * Bound to the view with id article_content, not to an id of its own name;
     * isNetworkErrorLayout likewise comes from article_network_error.
     */
    public final View rootLayout;
    public final NestedScrollView scrollView;
    public final WebView webView;
    public final View isNetworkErrorLayout;
    public final View scrollBar0;
    public final View backgroundFrameLayout;

    private FragmentArticleBinding(FrameLayout rootView, ImageView imageView, TextView titleView, TextView subtitleView,
                                   View rootLayout, NestedScrollView scrollView, WebView webView, View isNetworkErrorLayout,
                                   View scrollBar0, View backgroundFrameLayout) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
        this.webView = webView;
        this.isNetworkErrorLayout = isNetworkErrorLayout;
        this.scrollBar0 = scrollBar0;
        this.backgroundFrameLayout = backgroundFrameLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentArticleBinding bind(View root) {
        // Arguments are positional: the ids go, in order, to imageView, titleView, subtitleView,
        // rootLayout, scrollView, webView and isNetworkErrorLayout, so reordering either list puts
        // views in the wrong fields. The root must be a FrameLayout or the cast throws.
        return new FragmentArticleBinding((FrameLayout) root, root.findViewById(R.id.article_back),
                root.findViewById(R.id.article_page_title), root.findViewById(R.id.article_category),
                root.findViewById(R.id.article_content), root.findViewById(R.id.article_scroll),
                root.findViewById(R.id.article_web), root.findViewById(R.id.article_network_error), null, null);
    }
}
