/*
 * Builds Retrofit service implementations for a base URL, pairing a Gson converter that writes
 * snake_case field names with an OkHttp client holding one-minute timeouts. Each create call
 * builds a fresh Gson, client and Retrofit instance, and only the error interceptor is shared,
 * made once per factory on first use. Requests pass the auth interceptor before the error
 * interceptor.
 */
package app.network

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.melvanex.quran.data.datasource.model.payment.ConfirmPaymentBody
import com.melvanex.quran.data.datasource.model.payment.ConfirmPaymentBodySerializer
import com.melvanex.quran.data.datasource.model.payment.PaymentInfoBody
import com.melvanex.quran.data.datasource.model.payment.PaymentInfoBodySerializer
import com.melvanex.quran.data.datasource.model.payment.SetupIntentBody
import com.melvanex.quran.data.datasource.model.payment.SetupIntentBodySerializer
import com.melvanex.quran.data.datasource.model.payment.SetupPaymentBody
import com.melvanex.quran.data.datasource.model.payment.SetupPaymentBodySerializer
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiClientFactory(private val requestAuthInterceptor: AuthInterceptor) : ApiProvider {

    /**
     * Created on the first create call and then reused by every client this factory builds.
     */
    private val interceptorLazy = lazy<Interceptor> { ErrorResponseInterceptor() }

    companion object {
        /**
         * Each timeout is one minute, 60,000 ms, which the client below applies in milliseconds.
         */
        val connectTimeout = TimeUnit.MINUTES.toMillis(1)
        val readTimeout = TimeUnit.MINUTES.toMillis(1)
        val writeTimeout = TimeUnit.MINUTES.toMillis(1)
    }

    override fun <T> create(clazz: Class<T>, string: String): T {
        // Field names map from camelCase to lower case with underscores, so paymentMethodId
        // becomes payment_method_id; the four payment bodies use their own registered serializers
        // instead.
        val gson = GsonBuilder().apply {
            setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            registerTypeAdapter(SetupIntentBody::class.java, SetupIntentBodySerializer())
            registerTypeAdapter(PaymentInfoBody::class.java, PaymentInfoBodySerializer())
            registerTypeAdapter(SetupPaymentBody::class.java, SetupPaymentBodySerializer())
            registerTypeAdapter(ConfirmPaymentBody::class.java, ConfirmPaymentBodySerializer())
        }.create()
        val httpUrl = ServerSetting.redirect(string.toHttpUrl())
        // Rejects a base URL that does not end in "/"
        val retrofitBuilder = Retrofit.Builder()
            .baseUrl(httpUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
        val client = OkHttpClient.Builder().apply {
            connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
            readTimeout(readTimeout, TimeUnit.MILLISECONDS)
            writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
            // Application interceptors run in the order added, so the Authorization header is
            // already set when the error interceptor proceeds with the request.
            interceptors().add(requestAuthInterceptor)
            interceptors().add(interceptorLazy.value)
        }.build()
        return retrofitBuilder
            .client(client)
            .build()
            .create(clazz)
    }
}
