/*
 * After validateInputs passes, records the chosen paymentType for paymentIntentHandler and
 * requests a setup intent for the email and device id. The resulting sheet parameters are
 * published briefly through sheetParamsState.
 */
package app.payment

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import result.Failure
import result.Success
import task.DefaultTask

internal suspend fun PaymentViewModel.paymentStateCollector() {
    if (validateInputs()) {
        paymentType = paymentTypeState.value
        isLoadingState.value = true
        val email = emailState.first()
        val deviceId = deviceIdUseCase.getOrCreateDeviceId()
        val result = repository.createSetupIntent(email, deviceId)
        when (result) {
            is Success -> {
                sheetParamsState.value = result.data
                // Cleared right away, so the state is null again once this function finishes.
                sheetParamsState.value = null
            }
            is Failure -> {
                if (result.error == DefaultTask.DEFAULT) eventChannel.emit(Unit)
            }
        }
        isLoadingState.update { false }
    }
}
