/*
 * Holds the donation screen's views, gathered in two ways. Eighteen, the root among them, come
 * through the constructor from the maker. The constructor then finds twelve more by id under
 * rootView. input is a second name for etAmount, not a separate view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melvanex.quran.R;

/**
 * The binding of layout/fragment_payment (the donation screen): the views that PaymentBindingInflater
 * checks, and those that the screen's suspend functions in app/payment set.
 */
public final class PaymentBinding implements ViewBinding {
    /**
     * Typed as View, so nothing here fixes the root's class. The lookups below need only that it
     * is non-null and already inflated.
     */
    public final View rootView;
    public final MaterialButton btnBack;
    public final MaterialButton btnSubmit;
    public final ConstraintLayout clInputAmount;
    public final TextInputEditText etAmount;
    public final TextInputEditText etEmail;
    public final FrameLayout llHeaderMainSettings;
    public final ImageView llPayment;
    public final LinearLayout llPaymentMethod;
    public final LinearLayout llQuickActionsMainSettings;
    public final TextInputLayout llSMS;
    public final TextInputLayout llSmsPayment;
    public final TabLayout paymentTabLayout;
    public final TextView tvApplePay;
    public final TextView tvGooglePay;
    public final TextView tvMessage2;
    public final TextView tvSave;
    public final TextView tvSummaryCoins2;
    public final FrameLayout flPaymentsProgress;
    public final TextInputLayout tilFirstField;
    public final TextInputLayout tilSecondField;
    public final MaterialButton btnPaymentsDonate;
    public final MaterialButton btnCancelPayments;
    public final TextView tvDescription;
    public final LinearLayout llInputPayment;
    public final ConstraintLayout clMonthlyPayment;
    public final TextView tvEmail;
    public final TextView tvAmount;
    public final TextView tvCard;
    public final TextView tvDate;
    /** The amount's field, which the amount buttons fill. */
    public final TextInputEditText input;

    /**
     * The eighteen parameters are assigned in order. Several share a type, such as the two
     * TextInputEditTexts, the two TextInputLayouts and the five TextViews, so the maker must match
     * this order, as a swap compiles.
     */
    public PaymentBinding(View rootView, MaterialButton btnBack, MaterialButton btnSubmit, ConstraintLayout clInputAmount,
            TextInputEditText etAmount, TextInputEditText etEmail, FrameLayout llHeaderMainSettings, ImageView llPayment,
            LinearLayout llPaymentMethod, LinearLayout llQuickActionsMainSettings, TextInputLayout llSMS,
            TextInputLayout llSmsPayment, TabLayout paymentTabLayout, TextView tvApplePay, TextView tvGooglePay,
            TextView tvMessage2, TextView tvSave, TextView tvSummaryCoins2) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnSubmit = btnSubmit;
        this.clInputAmount = clInputAmount;
        this.etAmount = etAmount;
        this.etEmail = etEmail;
        this.llHeaderMainSettings = llHeaderMainSettings;
        this.llPayment = llPayment;
        this.llPaymentMethod = llPaymentMethod;
        this.llQuickActionsMainSettings = llQuickActionsMainSettings;
        this.llSMS = llSMS;
        this.llSmsPayment = llSmsPayment;
        this.paymentTabLayout = paymentTabLayout;
        this.tvApplePay = tvApplePay;
        this.tvGooglePay = tvGooglePay;
        this.tvMessage2 = tvMessage2;
        this.tvSave = tvSave;
        this.tvSummaryCoins2 = tvSummaryCoins2;
        // These lookups use findViewById, which does not throw. An id the inflated layout lacks
        // leaves its field null, so code reading these twelve fields must cope with null. A view
        // of another class throws ClassCastException at the assignment. A null rootView makes this
        // first lookup throw NullPointerException.
        this.flPaymentsProgress = rootView.findViewById(R.id.flPaymentsProgress);
        this.tilFirstField = rootView.findViewById(R.id.tilFirstField);
        this.tilSecondField = rootView.findViewById(R.id.tilSecondField);
        this.btnPaymentsDonate = rootView.findViewById(R.id.btnPaymentsDonate);
        this.btnCancelPayments = rootView.findViewById(R.id.btnCancelPayments);
        this.tvDescription = rootView.findViewById(R.id.tvDescription);
        this.llInputPayment = rootView.findViewById(R.id.llInputPayment);
        this.clMonthlyPayment = rootView.findViewById(R.id.clMonthlyPayment);
        this.tvEmail = rootView.findViewById(R.id.tvEmail);
        this.tvAmount = rootView.findViewById(R.id.tvAmount);
        this.tvCard = rootView.findViewById(R.id.tvCard);
        this.tvDate = rootView.findViewById(R.id.tvDate);
        // input and etAmount hold the same object, so text set through one is seen through the
        // other.
        this.input = etAmount;
    }

    /**
     * Returns the root exactly as passed in, without a cast.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
