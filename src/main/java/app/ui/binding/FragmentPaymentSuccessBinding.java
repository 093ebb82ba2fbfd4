/*
 * Holds the success screen's root and its single button, both passed in by the maker. Nothing is
 * looked up or checked here.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/** The binding of the donation's success screen (layout/fragment_payment_success; PaymentSuccessBindingInflater). */
public final class FragmentPaymentSuccessBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final MaterialButton button;

    /**
     * Stores the arguments as given, so a null button fails only where it is used.
     */
    public FragmentPaymentSuccessBinding(ConstraintLayout rootView, MaterialButton button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
