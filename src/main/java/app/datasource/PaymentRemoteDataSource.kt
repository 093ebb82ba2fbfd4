/*
 * Passes each payment call through to PaymentApi and returns the API's result as it is. Its only
 * state is the repository it holds. The api is read from that repository on every call, through a
 * getter.
 */
package app.datasource

import app.payment.api.PaymentApi
import com.melvanex.quran.data.datasource.model.payment.ConfirmPaymentBody
import com.melvanex.quran.data.datasource.model.payment.PaymentInfoBody
import com.melvanex.quran.data.datasource.model.payment.SetupIntentBody
import com.melvanex.quran.data.datasource.model.payment.SetupPaymentBody

// The payment server as app.repository.PaymentRepository calls it, through PaymentApi.
class PaymentRemoteDataSource(private val repository: app.payment.api.PaymentRepository) {
    /**
     * This is a getter, not a stored value, so each call uses whatever api the repository exposes
     * at that moment.
     */
    private val api: PaymentApi get() = repository.api

    suspend fun setupPayment(body: SetupPaymentBody) = api.setupPayment(body)

    suspend fun confirmPayment(body: ConfirmPaymentBody) = api.confirmPayment(body)

    suspend fun cancelPayment(deviceId: String, receiptEmail: String) = api.cancelPayment(deviceId, receiptEmail)

    suspend fun createSetupIntent(body: SetupIntentBody) = api.createSetupIntent(body)

    /**
     * The names differ at this one point: postPaymentDetails calls the API's storePaymentDetails.
     */
    suspend fun postPaymentDetails(body: PaymentInfoBody) = api.storePaymentDetails(body)
}
