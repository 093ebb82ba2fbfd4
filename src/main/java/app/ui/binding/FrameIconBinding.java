/*
 * Holds a FrameLayout with an icon and a text label; the caller-chosen variant is kept, but
 * getRoot returns the frame for every value.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class FrameIconBinding implements ViewBinding {

    public final int variant;

    public final FrameLayout frame;

    public final ImageView icon;

    public final TextView label;


    /**
     * The text argument becomes the label field.
     */
    public FrameIconBinding(FrameLayout frame, ImageView icon, TextView text, int variant) {
        this.variant = variant;

        this.frame = frame;
        this.icon = icon;
        this.label = text;
    }


    @Override
    public View getRoot() {
        switch(variant) {
            case 0:
                return frame;
            default:
                return frame;
        }
    }

}
