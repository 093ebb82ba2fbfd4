/*
 * Binds a search list layout: an optional shape and image, a divider and a RecyclerView under a
 * ConstraintLayout root. bind requires the divider, the list and a text view, in that order, and
 * throws naming the first one absent. On success the constructor stores five views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class SearchListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View shapeStar;
    public final ImageView imageView;
    public final View divider;
    public final RecyclerView recyclerView;

    public static SearchListBinding bind(View view) {
        // These are optional lookups: no id is recorded and no null check follows, so these two
        // fields may be null.
        View shapeStar = ViewBindings.findChildViewById(view, 2131427718);
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131427968);
        int id = 2131428352;
        View divider = ViewBindings.findChildViewById(view, 2131428352);
        if (divider != null) {
            id = 2131428353;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131428353);
            if (recyclerView != null) {
                // The text view is required for bind to return but is not passed to the
                // constructor. id is updated after the lookup but before the check, so a miss
                // still reports 2131428719.
                TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131428719);
                id = 2131428719;
                if (textView != null) {
                    return new SearchListBinding((ConstraintLayout) view, shapeStar, imageView, divider, recyclerView);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public SearchListBinding(ConstraintLayout rootView, View shapeStar, ImageView imageView, View divider, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.shapeStar = shapeStar;
        this.imageView = imageView;
        this.divider = divider;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
