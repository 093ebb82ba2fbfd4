/*
 * Reads the stored payment-intent value once and, only when it is non-empty, fetches payment
 * details for it using this device's id. The details go into emailDetailsState only when recurring
 * is enabled, and a DefaultTask.DEFAULT failure emits on eventChannel.
 */
package app.payment

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import result.Failure
import result.Success
import task.DefaultTask

internal suspend fun PaymentViewModel.confirmIntentCoroutine() {
    val paymentIntent = repository.observePaymentState().first()

    if (paymentIntent.isNotEmpty()) {
        isLoadingState.update { true }

        val deviceId = deviceIdUseCase.getOrCreateDeviceId()
        // Other failure errors and non-recurring details leave every state untouched except the
        // loading flag.
        when (val result = repository.getPaymentDetails(deviceId, paymentIntent)) {
            is Success -> result.data.let { details ->
                if (details.recurringEnabled) {
                    emailDetailsState.value = EmailWithPaymentDetails(
                        email = paymentIntent,
                        paymentDetails = details
                    )
                }
            }

            is Failure -> if (result.error == DefaultTask.DEFAULT) {
                eventChannel.emit(Unit)
            }
        }

        isLoadingState.update { false }
    }
}
