/*
 * Holds the views of a card layout: a ConstraintLayout root, a nested MultiVariantBinding section,
 * an image and a frame. The constructor stores them as given, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class CardBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MultiVariantBinding section;
    public final ImageView imageView;
    public final FrameLayout frameLayout;

    public CardBinding(ConstraintLayout rootView, MultiVariantBinding section, ImageView imageView, FrameLayout frameLayout) {
        this.rootView = rootView;
        this.section = section;
        this.imageView = imageView;
        this.frameLayout = frameLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
