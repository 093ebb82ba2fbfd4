/*
 * Binds a page viewer layout: an image, an included title row, a progress bar, a scrolling
 * container, two text views and a SafeWebView, plus an optional frame and two optional shape
 * views. bind walks the required children in a fixed order, tracking the id being checked, and
 * throws naming the first one missing. The constructor stores whatever bind found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;
import com.melvanex.quran.presentation.views.SafeWebView;
import androidx.viewbinding.ViewBinding;

public final class PageViewerBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView imageView;
    public final TitleRowBinding header;
    public final ProgressBar progressBar;
    public final FrameLayout arNavHostFragment;
    public final View shapeStop;
    public final View shapeStopView;
    public final NestedScrollView textView;
    public final TextView textView2;
    public final TextView textView3;
    public final SafeWebView safeWebView;
    public static PageViewerBinding bind(View view) {
        // The first check is for a ConstraintLayout child that is required but not kept in the
        // binding. Only its presence gates the rest of the lookups.
        int id = 2131427621;
        if (((ConstraintLayout) ViewBindings.findChildViewById(view, 2131427621)) != null) {
            id = 2131427968;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131427968);
            if (imageView != null) {
                id = 2131428041;
                View includedView = ViewBindings.findChildViewById(view, 2131428041);
                if (includedView != null) {
                    // The included view is bound as a TitleRowBinding right away, so a title row
                    // missing its own text views throws from there, with that class's message and
                    // id.
                    TitleRowBinding header = TitleRowBinding.bind(includedView);
                    id = 2131428271;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131428271);
                    if (progressBar != null) {
                        // These three are optional: no id is recorded and no null check is made,
                        // so arNavHostFragment, shapeStop and shapeStopView may be null while bind
                        // still succeeds.
                        FrameLayout arNavHostFragment = (FrameLayout) ViewBindings.findChildViewById(view, 2131428389);
                        View shapeStop = ViewBindings.findChildViewById(view, 2131428390);
                        View shapeStopView = ViewBindings.findChildViewById(view, 2131428391);
                        // The view under this id is cast to NestedScrollView, so it must be one. A
                        // view of another type throws ClassCastException rather than the
                        // missing-view error.
                        id = 2131428468;
                        NestedScrollView textView = (NestedScrollView) ViewBindings.findChildViewById(view, 2131428468);
                        if (textView != null) {
                            // Here the lookup happens before id is updated, but id is still set
                            // before the null check, so a failure still reports this view.
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131428570);
                            id = 2131428570;
                            if (textView2 != null) {
                                id = 2131428592;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131428592);
                                if (textView3 != null) {
                                    id = 2131428800;
                                    SafeWebView safeWebView = (SafeWebView) ViewBindings.findChildViewById(view, 2131428800);
                                    if (safeWebView != null) {
                                        // Reached only when every required view was found. view
                                        // itself is cast to ConstraintLayout, so the bound root
                                        // must be of that type.
                                        return new PageViewerBinding((ConstraintLayout) view, imageView, header, progressBar, arNavHostFragment, shapeStop, shapeStopView, textView, textView2, textView3, safeWebView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public PageViewerBinding(ConstraintLayout rootView, ImageView imageView, TitleRowBinding header, ProgressBar progressBar, FrameLayout arNavHostFragment, View shapeStop, View shapeStopView, NestedScrollView textView, TextView textView2, TextView textView3, SafeWebView safeWebView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.header = header;
        this.progressBar = progressBar;
        this.arNavHostFragment = arNavHostFragment;
        this.shapeStop = shapeStop;
        this.shapeStopView = shapeStopView;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.safeWebView = safeWebView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
