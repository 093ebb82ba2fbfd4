/*
 * Wraps a single TextView that is also the root; the variant is stored, but getRoot returns the
 * text view for every value.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextVariantBinding implements ViewBinding {

    public final TextView text;

    public final int variant;


    public TextVariantBinding(TextView textView, int variant) {
        this.variant = variant;
        this.text = textView;
    }

    @Override
    public View getRoot() {
        switch(variant) {
            case 0:
                return text;
            case 1:
                return text;
            default:
                    return text;
        }
    }

}
