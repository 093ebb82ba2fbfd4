/*
 * Inflates the payment layout and collects its required child views into a PaymentBinding, or
 * stops with an exception naming the first view it cannot find. The lookups form one chain of
 * nested null checks in a fixed order, from the app bar down to the summary labels, and each level
 * runs only when every earlier view was found. The else branch at each depth stores the id of the
 * view that failed, and after the chain that id becomes the exception message. Callers therefore
 * get either a binding whose view fields are all non-null or a NullPointerException, never a
 * partial binding.
 */
package app.payment

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.PaymentBinding
import app.util2.findChildViewById
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.melvanex.quran.R

/**
 * Holds no state, so each call builds and checks a fresh view tree from the layout.
 */
object PaymentBindingInflater {
    /**
     * Precondition: root must be non-null when attachToRoot is true. With attachToRoot false, root
     * may be null, and the caller attaches the returned root view itself.
     */
    fun inflate(
        inflater: LayoutInflater,
        root: ViewGroup?,
        attachToRoot: Boolean
    ): PaymentBinding {
        // When root is non-null, passing it with attach set to false lets it shape the layout
        // params of the new view without adding it yet; the next line decides whether to add it.
        val view = inflater.inflate(R.layout.fragment_payment, root, false)
        // Attaching happens before any lookup, so if a required view is missing, the view is
        // already in root when the exception is thrown.
        if (attachToRoot) root!!.addView(view)
        // Each missing view records its id so the error below can name it
        val id: Int
        // Order matters for the message: only the first missing view in this chain is reported. If
        // both btnSubmit and etEmail are absent, the error names btnSubmit and etEmail is never
        // looked up.
        if (findChildViewById<AppBarLayout>(view, R.id.appBarLayout) != null) {
            // Found views are kept in locals. Each is a val checked against null, so Kotlin
            // smart-casts it to a non-null type inside its branch.
            val btnBack = findChildViewById<MaterialButton>(view, R.id.btnBack)
            if (btnBack != null) {
                val btnSubmit = findChildViewById<MaterialButton>(view, R.id.btnSubmit)
                if (btnSubmit != null) {
                    val clInputAmount = findChildViewById<ConstraintLayout>(view, R.id.clInputAmount)
                    if (clInputAmount != null) {
                        val etAmount = findChildViewById<TextInputEditText>(view, R.id.etAmount)
                        if (etAmount != null) {
                            val etEmail = findChildViewById<TextInputEditText>(view, R.id.etEmail)
                            if (etEmail != null) {
                                // The type argument is the static type of this local, and that is
                                // the type handed to the PaymentBinding constructor below.
                                val llHeaderMainSettings =
                                    findChildViewById<FrameLayout>(view, R.id.llHeaderMainSettings)
                                if (llHeaderMainSettings != null) {
                                    val llPayment =
                                        findChildViewById<ImageView>(view, R.id.llPayment)
                                    if (llPayment != null) {
                                        val llPaymentMethod =
                                            findChildViewById<LinearLayout>(view, R.id.llPaymentMethod)
                                        if (llPaymentMethod != null) {
                                            val llQuickActionsMainSettings =
                                                findChildViewById<LinearLayout>(view, R.id.llQuickActionsMainSettings)
                                            if (llQuickActionsMainSettings != null) {
                                                val llSMS =
                                                    findChildViewById<TextInputLayout>(view, R.id.llSMS)
                                                if (llSMS != null) {
                                                    val llSmsPayment =
                                                        findChildViewById<TextInputLayout>(view, R.id.llSmsPayment)
                                                    if (llSmsPayment != null) {
                                                        val paymentTabLayout =
                                                            findChildViewById<TabLayout>(view, R.id.paymentTabLayout)
                                                        if (paymentTabLayout != null) {
                                                            val tvApplePay =
                                                                findChildViewById<TextView>(view, R.id.tvApplePay)
                                                            if (tvApplePay != null) {
                                                                // The view with id tvApplePay2 must exist but is
                                                                // neither kept nor passed to the binding; the same
                                                                // holds for the later presence-only checks of
                                                                // tvPaymentTextLine, tvSummaryCoins and both summary
                                                                // item labels.
                                                                if (findChildViewById<TextView>(view, R.id.tvApplePay2) != null) {
                                                                    val tvGooglePay =
                                                                        findChildViewById<TextView>(view, R.id.tvGooglePay)
                                                                    if (tvGooglePay != null) {
                                                                        val tvMessage2 =
                                                                            findChildViewById<TextView>(view, R.id.tvMessage2)
                                                                        if (tvMessage2 != null) {
                                                                            if (findChildViewById<TextView>(
                                                                                    view,
                                                                                    R.id.tvPaymentTextLine
                                                                                ) != null
                                                                            ) {
                                                                                val tvSave =
                                                                                    findChildViewById<TextView>(view, R.id.tvSave)
                                                                                if (tvSave != null) {
                                                                                    // tvSummaryCoins only has to exist, while
                                                                                    // tvSummaryCoins2 on the next step is kept for the
                                                                                    // binding.
                                                                                    if (findChildViewById<TextView>(
                                                                                            view,
                                                                                            R.id.tvSummaryCoins
                                                                                        ) != null
                                                                                    ) {
                                                                                        val tvSummaryCoins2 =
                                                                                            findChildViewById<TextView>(view, R.id.tvSummaryCoins2)
                                                                                        if (tvSummaryCoins2 != null) {
                                                                                            // The last two checks guard the summary item labels;
                                                                                            // passing both is the only way to reach the return.
                                                                                            if (findChildViewById<TextView>(
                                                                                                    view,
                                                                                                    R.id.tvSummaryItemLabel
                                                                                                ) != null
                                                                                            ) {
                                                                                                if (findChildViewById<TextView>(
                                                                                                        view,
                                                                                                        R.id.tvSummaryItemLabel2
                                                                                                    ) != null
                                                                                                ) {
                                                                                                    // Reaching here means each of the eighteen arguments
                                                                                                    // is non-null. The inflated root comes first, then
                                                                                                    // the kept views in lookup order, skipping those
                                                                                                    // that were only checked for presence.
                                                                                                    return PaymentBinding(
                                                                                                        view,
                                                                                                        btnBack,
                                                                                                        btnSubmit,
                                                                                                        clInputAmount,
                                                                                                        etAmount,
                                                                                                        etEmail,
                                                                                                        llHeaderMainSettings,
                                                                                                        llPayment,
                                                                                                        llPaymentMethod,
                                                                                                        llQuickActionsMainSettings,
                                                                                                        llSMS,
                                                                                                        llSmsPayment,
                                                                                                        paymentTabLayout,
                                                                                                        tvApplePay,
                                                                                                        tvGooglePay,
                                                                                                        tvMessage2,
                                                                                                        tvSave,
                                                                                                        tvSummaryCoins2
                                                                                                    )
                                                                                                } else id =
                                                                                                    R.id.tvSummaryItemLabel2
                                                                                            } else id =
                                                                                                R.id.tvSummaryItemLabel
                                                                                        } else id =
                                                                                            R.id.tvSummaryCoins2
                                                                                    } else id =
                                                                                        R.id.tvSummaryCoins
                                                                                } else id =
                                                                                    R.id.tvSave
                                                                            } else id =
                                                                                R.id.tvPaymentTextLine
                                                                        } else id =
                                                                            R.id.tvMessage2
                                                                    } else id =
                                                                        R.id.tvGooglePay
                                                                } else id = R.id.tvApplePay2
                                                            } else id = R.id.tvApplePay
                                                        } else id =
                                                            R.id.paymentTabLayout
                                                    } else id = R.id.llSmsPayment
                                                } else id = R.id.llSMS
                                            } else id =
                                                R.id.llQuickActionsMainSettings
                                        } else id =
                                            R.id.llPaymentMethod
                                    } else id = R.id.llPayment
                                } else id =
                                    R.id.llHeaderMainSettings
                            } else id =
                                R.id.etEmail
                        } else id =
                            R.id.etAmount
                    } else id =
                        R.id.clInputAmount
                } else id =
                    R.id.btnSubmit
            } else id = R.id.btnBack
        } else id = R.id.appBarLayout

        // This line is reached only when some lookup failed, and id is definitely assigned because
        // every else branch of the chain sets it exactly once. getResourceName turns the number
        // into a readable name in package:type/entry form for the message.
        val missingId = view.resources.getResourceName(id)
        // Throwing instead of returning null means callers need no null handling on the result;
        // when etEmail is absent, for example, the message ends in id/etEmail.
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
}
