/*
 * Groups the views of one screen under a root View that getRoot returns: a nested header binding,
 * a ConstraintLayout body, four images, a divider, a pager, a title and a circular progress
 * indicator. The object only stores references and does no lookups or checks of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.binding.IncludeViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ContentBinding implements ViewBinding {

    public final View rootView;

    public final IncludeViewBinding header;

    public final ConstraintLayout body;

    public final ImageView imageOne, imageTwo, imageThree, imageFour;

    public final View divider;

    public final ViewPager2 pager;

    public final TextView title;

    public final CircularProgressIndicator loader;


    /**
     * Argument order differs from field order, since loader and title come before divider and
     * pager. The four ImageViews share a type, so mixing up their order compiles without
     * complaint.
     */
    public ContentBinding(View view,
                          IncludeViewBinding header, ConstraintLayout body,
                          ImageView imageOne, ImageView imageTwo, ImageView imageThree, ImageView imageFour,
                          CircularProgressIndicator loader, TextView title, View divider, ViewPager2 pager) {
        this.rootView = view;

        this.header = header;

        this.body = body;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;

        this.loader = loader;
        this.title = title;

        this.divider = divider;
        this.pager = pager;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
