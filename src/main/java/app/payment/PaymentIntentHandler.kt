/*
 * Submits a payment setup for the current email, device id and amount, marking it recurring when
 * paymentType is MONTHLY. That field is set by paymentStateCollector. On success, the email is
 * stored for monthly payments and navigationChannel emits, while the loading flag stays set. A
 * StringTask failure is parsed as JSON and forwarded to validationChannel, and any other failure
 * emits a toast event.
 */
package app.payment

import androidx.datastore.preferences.core.edit
import app.settings2.SetStringEditAction
import kotlinx.coroutines.flow.first
import org.json.JSONObject
import result.Failure
import result.Success
import task.StringTask

internal suspend fun PaymentViewModel.paymentIntentHandler() {
    isLoadingState.value = true
    val email = emailState.first()
    val deviceId = deviceIdUseCase.getOrCreateDeviceId()
    val amount = amountState.first().toInt()
    val isRecurring = paymentType == PaymentType.MONTHLY

    when (val reason = repository.setupPayment(email, deviceId, amount, isRecurring)) {
        is Success -> {
            val paymentEmail = emailState.value
            if (paymentType == PaymentType.MONTHLY)
                repository.preferences.lazyEmail.value.edit(
                    SetStringEditAction(paymentEmail)
                )
            navigationChannel.emit(Unit)
        }
        is Failure -> {
            isLoadingState.value = false
            when (val error = reason.error) {
                is StringTask -> {
                    // A null label yields a SetupPaymentInfo with both fields null. A label that
                    // is not valid JSON, or that lacks either key, makes org.json throw
                    // JSONException here.
                    val result = error.label?.let { JSONObject(it) }
                    val clientSecret = result?.getString("client_secret")
                    val paymentMethod = result?.getString("payment_method")
                    validationChannel.emit(
                        SetupPaymentInfo(
                            clientSecret = clientSecret,
                            paymentMethod = paymentMethod
                        )
                    )
                }

                else -> {
                    toastChannel.emit(Unit)
                }
            }

        }
    }
}
