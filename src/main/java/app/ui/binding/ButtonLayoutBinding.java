/*
 * Holds a ConstraintLayout and the MaterialButton inside it, and hands back the layout as the root
 * that ViewBinding callers attach or display.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ButtonLayoutBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final MaterialButton button;


    public ButtonLayoutBinding(ConstraintLayout root, MaterialButton button) {
        this.rootView = root;
        this.button = button;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
