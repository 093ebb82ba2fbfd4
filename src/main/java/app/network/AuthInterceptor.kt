/*
 * Adds a Firebase ID token as a Bearer Authorization header to each outgoing request while a user
 * is signed in; with no user, the request goes out unchanged.
 */
package app.network

import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequest = chain.request().newBuilder()
        val currentUser = FirebaseAuth.getInstance().currentUser
        if (currentUser != null) {
            // Blocks the calling thread up to 10 seconds; false returns the cached token unless it
            // has expired, and Tasks.await throws on timeout or when called on the main thread.
            val idToken = Tasks.await(
                currentUser.getIdToken(false),
                TIMEOUT_MILLIS,
                TimeUnit.MILLISECONDS
            ).token
            newRequest.addHeader(HEADER_AUTHORIZATION, "Bearer ${idToken ?: throw NullPointerException()}")
        }
        return chain.proceed(newRequest.build())
    }

    companion object {
        private const val TIMEOUT_MILLIS = 10000L
        private const val HEADER_AUTHORIZATION = "Authorization"
    }
}
