package app.settings2

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import concurrency.CoroutineDispatchers

class TextKeys(context: Context, dispatchers: CoroutineDispatchers) {
    val lazyEmail: Lazy<Any?> = lazy(PaymentEmailLoader(context, dispatchers, 5))

    companion object {
        val PAYMENT_EMAIL_KEY: Preferences.Key<String> = stringPreferencesKey("payment_email")
    }
}
