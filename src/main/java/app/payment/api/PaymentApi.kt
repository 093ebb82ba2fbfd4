/*
 * Declares the payment service as Retrofit suspend endpoints: each call turns its argument into an
 * HTTP request and parses the reply into the declared response type. Paths carry no leading slash,
 * so they resolve beneath whatever base URL the service is built with.
 */
package app.payment.api

import com.melvanex.quran.data.datasource.model.payment.ConfirmPaymentBody
import com.melvanex.quran.data.datasource.model.payment.PaymentDetailsResponse
import com.melvanex.quran.data.datasource.model.payment.PaymentInfoBody
import com.melvanex.quran.data.datasource.model.payment.PaymentSuccessResponse
import com.melvanex.quran.data.datasource.model.payment.SetupIntentBody
import com.melvanex.quran.data.datasource.model.payment.SetupIntentResponse
import com.melvanex.quran.data.datasource.model.payment.SetupPaymentBody
import com.melvanex.quran.data.datasource.model.payment.SetupPaymentResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Query

interface PaymentApi {
    
    /**
     * Body models are serialized by the converter set on the Retrofit instance, not here.
     */
    @POST("setup-payment")
    suspend fun setupPayment(@Body body: SetupPaymentBody): SetupPaymentResponse
    
    @POST("confirm-payment")
    suspend fun confirmPayment(@Body body: ConfirmPaymentBody): PaymentSuccessResponse
    
    /**
     * Cancellation sends no body; both values travel as query parameters on the DELETE request.
     */
    @DELETE("cancel-payment")
    suspend fun cancelPayment(
        @Query("device_id") deviceId: String,
        @Query("receipt_email") receiptEmail: String
    ): PaymentSuccessResponse
    
    @POST("setup-intents")
    suspend fun createSetupIntent(@Body body: SetupIntentBody): SetupIntentResponse
    
    @POST("payment-details")
    suspend fun storePaymentDetails(@Body body: PaymentInfoBody): PaymentDetailsResponse
}
