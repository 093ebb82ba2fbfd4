/*
 * Shows or hides the payment progress overlay; GONE is used for hidden, so the overlay takes no
 * layout space.
 */
package app.payment

import android.view.View
import app.ui.binding.PaymentBinding
import com.melvanex.quran.presentation.screens.payment.PaymentFragment

suspend fun progressVisibility(visible: Boolean, fragment: PaymentFragment) {
    (fragment.binding as PaymentBinding).flPaymentsProgress.visibility =
        if (visible) View.VISIBLE else View.GONE
}
