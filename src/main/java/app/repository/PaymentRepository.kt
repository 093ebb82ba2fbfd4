/*
 * Wraps remote payment calls so that callers get a Result2 instead of an exception. Each suspend
 * method builds a request from its arguments, calls the remote data source, and maps the response
 * into a domain model wrapped in Success. Any Exception is first passed to
 * ErrorHandler.handleError along with this repository, then converted by ErrorFactory.create into
 * a Failure. observePaymentState does not touch the network: it streams the stored payment email
 * from preferences. The methods share no mutable state beyond the two constructor dependencies and
 * impose no call order of their own.
 */
package app.repository

import app.datasource.PaymentRemoteDataSource
import app.error.ErrorFactory
import app.payment.model.CardInfo
import app.payment.model.PaymentDetails
import app.payment.model.PaymentResult
import app.payment.model.SetupIntentParams
import app.payment.model.SetupPayment
import app.settings2.TextKeys
import com.melvanex.quran.data.datasource.model.payment.ConfirmPaymentBody
import com.melvanex.quran.data.datasource.model.payment.PaymentInfoBody
import com.melvanex.quran.data.datasource.model.payment.SetupIntentBody
import com.melvanex.quran.data.datasource.model.payment.SetupPaymentBody
import payment.ErrorHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import payment.toPaymentSetup
import result.Failure
import result.Result2
import result.Success

class PaymentRepository constructor(
    private val remoteDataSource: PaymentRemoteDataSource,
    val preferences: TextKeys
) {

    suspend fun sendPaymentInfo(
        deviceId:String,
        receiptEmail: String
    ): Result2<PaymentResult> {
        // Only Exception subclasses are caught here, so Errors still propagate to the caller.
        return try {
            val body = PaymentInfoBody(deviceId, receiptEmail)
            val response = remoteDataSource.cancelPayment(body.deviceId,body.receiptEmail)
            // The response's success flag is copied into PaymentResult unchanged.
            Success(PaymentResult(response.success))
        } catch (e: Exception) {
            // The handler runs before the Failure is built, so it sees the raw exception rather
            // than the mapped error.
            ErrorHandler.handleError(this@PaymentRepository, e)
                Failure(ErrorFactory.create(e))
        }
    }

    suspend fun confirmPayment(
        deviceId: String,
        receiptEmail: String,
        isRecurringEnabled: Boolean,
        transactionType: Boolean
    ): Result2<PaymentResult> {
        return try {
            val body =
                ConfirmPaymentBody(deviceId, receiptEmail, isRecurringEnabled, transactionType)
            // Unlike sendPaymentInfo, the whole body object is handed to the data source.
            val response = remoteDataSource.confirmPayment(body)
            Success(PaymentResult(response.success))
        } catch (e: Exception) {
            ErrorHandler.handleError(this@PaymentRepository, e)
            Failure(ErrorFactory.create(e))
        }
    }

    /**
     * Reading lazyEmail.value creates the lazy store on first use. Each emission of its data maps
     * to the saved email, or to "" when the key is missing, so collectors never receive null.
     */
    fun observePaymentState(): Flow<String> =
        preferences.lazyEmail.value.data.map { it[TextKeys.PAYMENT_EMAIL_KEY] ?: "" }

    suspend fun getPaymentDetails(
        deviceId: String,
        receiptEmail: String
    ): Result2<PaymentDetails> {
        return try {
            val body = PaymentInfoBody(deviceId, receiptEmail)
            val response = remoteDataSource.postPaymentDetails(body)
            // Only last4 is kept from the response card, and every other card field is dropped.
            Success(PaymentDetails(response.amount, CardInfo(response.card.last4), response.recurringEnabled, response.paymentStartedAt))
        } catch (e: Exception) {
            ErrorHandler.handleError(this@PaymentRepository, e)
            Failure(ErrorFactory.create(e))
        }
    }

    suspend fun createSetupIntent(email: String, customer: String): Result2<SetupIntentParams> {
        return try {
            val body = SetupIntentBody(customer, email)
            val response = remoteDataSource.createSetupIntent(body)
            // The response-to-model mapping is left entirely to toPaymentSetup.
            Success(response.toPaymentSetup())
        } catch (e: Exception) {
            ErrorHandler.handleError(this@PaymentRepository, e)
            Failure(ErrorFactory.create(e))
        }
    }

    suspend fun setupPayment(
        id: String,
        customerId: String,
        amount: Int,
        recurringEnabled: Boolean
    ): Result2<SetupPayment> {
        return try {
            val body = SetupPaymentBody(
                deviceId = customerId,
                email = id,
                amountUsd = amount,
                recurringEnabled = recurringEnabled
            )
            val payment = remoteDataSource.setupPayment(body)
            // Only amount and customer from the response reach SetupPayment.
            Success(SetupPayment(payment.amount, payment.customer))
        } catch (e: Exception) {
            ErrorHandler.handleError(this@PaymentRepository, e)
            Failure(ErrorFactory.create(e))
        }
    }
}
