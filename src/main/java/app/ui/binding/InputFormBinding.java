/*
 * Binds a form layout by looking up its children with ViewBindings.findChildViewById, building
 * nested bindings for an input row and a details container on the way. It throws a
 * NullPointerException naming the first missing view. Lookups run in a fixed order: the input row
 * and its two fields, the image, the details container and its three children, then buttons and
 * footer.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class InputFormBinding implements ViewBinding {

    public final View rootView;

    public final ListItemBinding inputRow;

    public final LayoutVariantBinding details;

    public final ImageView icon;

    public final View actions, footer;


    public InputFormBinding(View root, ListItemBinding input, ImageView image,
                            LayoutVariantBinding container, View buttons, View footer) {
        this.rootView = root;

        this.inputRow = input;
        this.icon = image;
        this.details = container;
        this.actions = buttons;
        this.footer = footer;
    }

    public static InputFormBinding bind(View root) {

        // resId is reassigned before each top-level lookup, so the final fallthrough reports
        // whichever of the container, buttons or footer ids was the one found missing.
        int resId = 2131427960;
        View input = ViewBindings.findChildViewById(root, resId);
        if(input == null) {
            return errorId(root, resId);
        }
        int inputResId = 2131427765;
        TextInputEditText editText = (TextInputEditText) ViewBindings.findChildViewById(input, inputResId);
        if(editText == null) {
            // Children of the input row are reported with the row's own id variable and looked up
            // through the row, not the outer root.
            return errorId(input, inputResId);
        }
        inputResId = 2131428525;
        TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(input, inputResId);
        if(inputLayout == null) {
            return errorId(input, inputResId);
        }
        // The row becomes a ListItemBinding with variant 4, whose getRoot casts it to
        // ConstraintLayout, the same class cast here.
        ListItemBinding itemBinding = new ListItemBinding((ConstraintLayout) input,
                editText,
                inputLayout,
                4);

        resId = 2131427968;
        ImageView image = (ImageView) ViewBindings.findChildViewById(root, resId);
        if(image == null) {
            return errorId(root, resId);
        }
        resId = 2131428048;

        View container = ViewBindings.findChildViewById(root, resId);
        if(container != null) {
            int containerResId = 2131428006;
            // The container's three children are only checked for presence; only the container
            // itself is kept, wrapped with variant 3.
            if((ImageView) ViewBindings.findChildViewById(container, containerResId) == null) {
                return errorId(container, containerResId);
            }
            containerResId = 2131428663;
            if((TextView) ViewBindings.findChildViewById(container, containerResId) == null) {
                return errorId(container, containerResId);
            }
            containerResId = 2131428664;
            if((TextView) ViewBindings.findChildViewById(container, containerResId) == null) {
                return errorId(container, containerResId);
            }

            LayoutVariantBinding detailsBinding = new LayoutVariantBinding((ConstraintLayout) container, 3);

            resId = 2131428364;
            View buttons = ViewBindings.findChildViewById(root, resId);
            if(buttons != null) {

                resId = 2131428719;
                TextView footerText = (TextView) ViewBindings.findChildViewById(root, resId);
                if(footerText != null) {

                    return new InputFormBinding(root, itemBinding, image, detailsBinding, buttons, footerText);
                }
            }
        }

        return errorId(root, resId);
    }

    /**
     * Never returns normally; the InputFormBinding return type lets each caller write return
     * errorId(...) to end bind at that point.
     */
    private static InputFormBinding errorId(View root, int resId) {
        String missingId = root.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    @Override
    public View getRoot() {
        return rootView;
    }

}
