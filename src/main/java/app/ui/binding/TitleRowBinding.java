/*
 * Binds a title row whose root is stored as a plain View together with an int variant. bind
 * requires two child text views, then wraps the root with variant 0. getRoot casts the stored root
 * according to that variant.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBinding;

public final class TitleRowBinding implements ViewBinding {
    // Selects the root view type returned by getRoot()
    public final int variant;
    public final View rootView;
    public static TitleRowBinding bind(View view) {
        int id = 2131428609;
        if (((TextView) ViewBindings.findChildViewById(view, 2131428609)) != null) {
            id = 2131428663;
            if (((TextView) ViewBindings.findChildViewById(view, 2131428663)) != null) {
                // The root is cast to LinearLayout here, so bind accepts only that type.
                return new TitleRowBinding((LinearLayout) view, 0);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public TitleRowBinding(View rootView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        // Variants 0 and 1 both return the root as a LinearLayout. Any other value casts it to
        // MaterialButton, so a binding built with another variant must hold a button root or
        // getRoot throws ClassCastException.
        switch (variant) {
            case 0:
                return (LinearLayout) this.rootView;
            case 1:
                return (LinearLayout) this.rootView;
            default:
                return (MaterialButton) this.rootView;
        }
    }
}
