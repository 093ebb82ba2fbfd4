package app.dialog

import androidx.datastore.preferences.core.edit
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.payment.refreshScreen
import app.settings2.SetStringEditAction
import com.melvanex.quran.presentation.screens.payment.PaymentFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import result.Success

// The action of a confirmation dialog's positive button, by kind. Kind 3, the payment screen's: the
// monthly donation of the kept e-mail is cancelled on the server (cancel-payment with the device id and
// the e-mail); once cancelled the e-mail is no longer kept, else the screen shows its error; then the
// screen reads the donation back.
class DialogDismissAction(private val fragment: Fragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            3 -> {
                val payment = fragment as PaymentFragment
                val viewModel = payment.viewModel
                viewModel.viewModelScope.launch {
                    val repository = viewModel.repository
                    val email = repository.observePaymentState().first()
                    val deviceId = viewModel.deviceIdUseCase.getOrCreateDeviceId()
                    val result = repository.sendPaymentInfo(deviceId, email)
                    if (result is Success && result.data.success) {
                        repository.preferences.lazyEmail.value.edit(SetStringEditAction(""))
                        viewModel.emailDetailsState.value = null
                    } else {
                        viewModel.eventChannel.emit(Unit)
                    }
                    refreshScreen(payment)
                }
            }
        }
    }
}
