/*
 * Holds a ConstraintLayout with title and subtitle text views; getRoot returns the layout whatever
 * variant the caller passes.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TwoTextBinding implements ViewBinding {

    public final int variant;

    public final ConstraintLayout root;

    public final TextView subtitleText, titleText;


    /**
     * title fills titleText and subtitle fills subtitleText, though the fields are declared in the
     * opposite order.
     */
    public TwoTextBinding(ConstraintLayout rootView,
                          TextView title, TextView subtitle, int variant) {
        this.variant = variant;

        this.root = rootView;

        this.titleText = title;
        this.subtitleText = subtitle;
    }

    @Override
    public View getRoot() {
        switch(variant) {
            case 0:
                return root;
            default:
                return root;
        }
    }

}
