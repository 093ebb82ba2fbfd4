/*
 * Builds the payment-success fragment binding: invoke inflates the layout, attaches it to the
 * parent only when asked, confirms two required child views exist, and wraps the root and button
 * in FragmentPaymentSuccessBinding.
 */
package payment.success.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.FragmentPaymentSuccessBinding
import app.util2.ViewBindings as ViewUtils
import com.google.android.material.button.MaterialButton

class PaymentSuccessBindingInflater private constructor() : (LayoutInflater, ViewGroup?, Boolean) -> FragmentPaymentSuccessBinding {

    companion object {
        /**
         * The only instance, since the constructor is private.
         */
        @JvmField
        val INFLATE : PaymentSuccessBindingInflater = PaymentSuccessBindingInflater()
    }

    override fun invoke(inflater : LayoutInflater, viewGroup : ViewGroup?, booleanValue : Boolean) : FragmentPaymentSuccessBinding {
        // Inflated with attachToRoot false, so attaching is done by hand below; if booleanValue is
        // true and viewGroup is null, the !! throws.
        val view : View = inflater.inflate(2131624045, viewGroup, false)
        if (booleanValue) {
            viewGroup!!.addView(view)
        }
        val buttonId : Int = 2131427528
        val button : MaterialButton = ViewUtils.findChildViewById(view, 2131427528) as MaterialButton? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(buttonId)}")
        // This view is only checked for presence and is not kept in the binding.
        ViewUtils.findChildViewById(view, 2131428505) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131428505)}")
        return FragmentPaymentSuccessBinding(
            view as ConstraintLayout,
            button,
        )
    }
}
