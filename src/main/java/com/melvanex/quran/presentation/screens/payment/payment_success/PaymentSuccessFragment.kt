/*
 * Shows the payment-success layout through BaseFragment's binding and gives its button a
 * DismissOnClickListener built from this fragment and the code 2, which picks the listener's
 * action.
 */
package com.melvanex.quran.presentation.screens.payment.payment_success

import android.os.Bundle
import android.view.View
import app.reminders.BaseFragment
import app.language.DismissOnClickListener
import app.ui.binding.FragmentPaymentSuccessBinding
import payment.success.binding.PaymentSuccessBindingInflater

class PaymentSuccessFragment : BaseFragment<FragmentPaymentSuccessBinding>(PaymentSuccessBindingInflater.INFLATE) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            button.setOnClickListener(DismissOnClickListener(this@PaymentSuccessFragment, 2))
        }
    }
}
