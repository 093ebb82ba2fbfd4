/*
 * Turns every response outside 200–299 into a NetworkHttpException carrying the status code and
 * error body text; successful responses pass through only when they have a body.
 */
package app.network

import network.NetworkHttpException
import okhttp3.Interceptor
import okhttp3.Response

class ErrorResponseInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder().build()
        val response = chain.proceed(request)
        val bodyString = response.body
        if (response.isSuccessful) {
            if (bodyString == null) throw NullPointerException()
            return response
        }
        val errorBodyString = bodyString?.string()
        throw NetworkHttpException(response.code, errorBodyString)
    }
}
