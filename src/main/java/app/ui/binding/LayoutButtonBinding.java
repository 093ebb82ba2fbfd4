package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class LayoutButtonBinding implements ViewBinding {

    public final int variant;

    public final ConstraintLayout layout;

    public final MaterialButton fullButton;


    public LayoutButtonBinding(ConstraintLayout layout, MaterialButton button, int variant) {
        this.variant = variant;
        this.layout = layout;
        this.fullButton = button;
    }


    @Override
    public View getRoot() {
        switch(variant) {
            default: {
                return layout;
            }
            case 0:
                return layout;
            case 1:
                return layout;
        }
    }

}
