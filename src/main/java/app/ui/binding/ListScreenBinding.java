/*
 * Binds a list screen whose ConstraintLayout root contains two shape views, an image, an included
 * title row, a progress bar, a RecyclerView and a text view. bind looks up each child by numeric
 * id under the given view and binds the included row as a TitleRowBinding. It either returns a
 * fully populated binding or throws, naming the first required view it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ListScreenBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View shapeStar;
    public final View shapeLine;
    public final ImageView imageView;
    public final TitleRowBinding header;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final TextView textView;

    public static ListScreenBinding bind(View view) {
        // The two shape views are optional: they are looked up without a check, so either may be
        // null in the result.
        View shapeStar = ViewBindings.findChildViewById(view, 2131427586);
        View shapeLine = ViewBindings.findChildViewById(view, 2131427725);
        // id holds the id of the view currently being checked, so when a required lookup fails the
        // exception names that view. For example, a missing RecyclerView leaves id at 2131428351.
        int id = 2131427968;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131427968);
        if (imageView != null) {
            id = 2131428041;
            View includedView = ViewBindings.findChildViewById(view, 2131428041);
            if (includedView != null) {
                // The included row is bound in turn, and TitleRowBinding.bind throws on its own
                // missing children, so this call can fail before the checks below run.
                TitleRowBinding header = TitleRowBinding.bind(includedView);
                id = 2131428271;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131428271);
                if (progressBar != null) {
                    id = 2131428351;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131428351);
                    if (recyclerView != null) {
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131428719);
                        id = 2131428719;
                        if (textView != null) {
                            return new ListScreenBinding((ConstraintLayout) view, shapeStar, shapeLine, imageView, header, progressBar, recyclerView, textView);
                        }
                    }
                }
            }
        }
        // Reached only after a required lookup returned null. getResourceName turns the recorded
        // id into its resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public ListScreenBinding(ConstraintLayout rootView, View shapeStar, View shapeLine, ImageView imageView, TitleRowBinding header, ProgressBar progressBar, RecyclerView recyclerView, TextView textView) {
        this.rootView = rootView;
        this.shapeStar = shapeStar;
        this.shapeLine = shapeLine;
        this.imageView = imageView;
        this.header = header;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
