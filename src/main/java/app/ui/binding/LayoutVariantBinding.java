/*
 * Wraps a ConstraintLayout together with a variant number; each constructor keeps only the layout,
 * and getRoot returns it for every variant.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class LayoutVariantBinding implements ViewBinding {

    public final int variant;

    public final ConstraintLayout layout;


    /**
     * Fixes variant at 2.
     */
    public LayoutVariantBinding(ConstraintLayout layoutView, TextView title) {
        this.variant = 2;

        this.layout = layoutView;
    }

    /**
     * Fixes variant at 1; only the layout is retained.
     */
    public LayoutVariantBinding(ConstraintLayout layoutView,
                                MaterialButton itemButtons,
                                TextView customTitle, ImageView imageFrame) {

        this.variant = 1;

        this.layout = layoutView;
    }

    /**
     * Takes any variant number; InputFormBinding passes 3, which getRoot handles through its
     * default branch.
     */
    public LayoutVariantBinding(ConstraintLayout layoutView, int variant) {
        this.variant = variant;
        this.layout = layoutView;
    }


    @Override
    public View getRoot() {
        switch(variant) {
            case 0:
                return layout;
            case 1:
                return layout;
            case 2:
                return layout;
            default:
                return layout;
        }
    }

}
