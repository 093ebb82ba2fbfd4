/*
 * Inflates a ConstraintLayout row holding one MaterialButton and wraps both; getRoot returns the
 * layout whatever variant is set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.melvanex.quran.R;

public final class LayoutButtonBinding implements ViewBinding {

    public final int variant;

    public final ConstraintLayout layout;

    public final MaterialButton fullButton;


    public LayoutButtonBinding(ConstraintLayout layout, MaterialButton button, int variant) {
        this.variant = variant;
        this.layout = layout;
        this.fullButton = button;
    }


    // A row of a list of buttons (layout/layout_button), as the prayer settings' lists inflate it.
    public static LayoutButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false and calling addView separately keeps root as the inflated layout. With
        // attach true, inflate returns the parent instead, and the ConstraintLayout cast below
        // would reject it.
        View root = inflater.inflate(R.layout.layout_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The button comes from plain findViewById, so no missing-view exception is raised here as
        // in the bind methods that use ViewBindings.
        return new LayoutButtonBinding((ConstraintLayout) root, root.findViewById(R.id.button), 0);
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
