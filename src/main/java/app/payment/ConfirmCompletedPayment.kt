package app.payment

import androidx.datastore.preferences.core.edit
import app.settings2.SetStringEditAction
import com.melvanex.quran.presentation.screens.payment.PaymentFragment
import result.Success

// After Stripe's payment launcher has confirmed a payment that the server handed back (PaymentResultHandler):
// the server's confirmation (confirm-payment); a paid donation goes on as paymentIntentHandler's does (a monthly
// one's e-mail kept, the success screen), an unpaid one shows the payment's error.
internal suspend fun PaymentViewModel.confirmCompletedPayment(fragment: PaymentFragment) {
    val email = emailState.value
    val isRecurring = paymentType == PaymentType.MONTHLY
    val result = repository.confirmPayment(deviceIdUseCase.getOrCreateDeviceId(), email, isRecurring, true)
    if (result is Success && result.data.success) {
        if (isRecurring) repository.preferences.lazyEmail.value.edit(SetStringEditAction(email))
        navigationChannel.emit(Unit)
    } else {
        fragment.showError()
    }
}
