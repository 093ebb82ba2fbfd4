/*
 * Binds a progress item layout with an optional shape and image, an included title row, a progress
 * bar and a divider. bind checks the required children in order, recording the id of each before
 * testing it. It throws with that id's resource name on the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ProgressItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View shapeStar;
    public final ImageView imageView;
    public final TitleRowBinding header;
    public final ProgressBar progressBar;
    public final View divider;

    public static ProgressItemBinding bind(View view) {
        // shapeStar and imageView are looked up with no check, so either may be null in the
        // result.
        View shapeStar = ViewBindings.findChildViewById(view, 2131427718);
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131427968);
        // id starts at the included row's id, since that is the first required lookup. Each later
        // step overwrites it before its check.
        int id = 2131428041;
        View includedView = ViewBindings.findChildViewById(view, 2131428041);
        if (includedView != null) {
            TitleRowBinding header = TitleRowBinding.bind(includedView);
            id = 2131428271;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131428271);
            if (progressBar != null) {
                id = 2131428361;
                View divider = ViewBindings.findChildViewById(view, 2131428361);
                if (divider != null) {
                    id = 2131428719;
                    // This text view must be present for bind to succeed, but only its presence
                    // matters: it is not passed to the constructor.
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131428719);
                    if (textView != null) {
                        return new ProgressItemBinding((ConstraintLayout) view, shapeStar, imageView, header, progressBar, divider);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public ProgressItemBinding(ConstraintLayout rootView, View shapeStar, ImageView imageView, TitleRowBinding header, ProgressBar progressBar, View divider) {
        this.rootView = rootView;
        this.shapeStar = shapeStar;
        this.imageView = imageView;
        this.header = header;
        this.progressBar = progressBar;
        this.divider = divider;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
