/*
 * Provides a preferences DataStore that is built only on the first read of lazyEmail, via
 * PreferenceStoreFactory, along with a shared string key named payment_email. The default lazy is
 * synchronized, so concurrent first reads share one instance.
 */
package app.settings2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import concurrency.CoroutineDispatchers

class TextKeys(context: Context, dispatchers: CoroutineDispatchers) {
    val lazyEmail: Lazy<DataStore<Preferences>> =
        lazy { PreferenceStoreFactory(context, dispatchers, 5).invoke() as DataStore<Preferences> }

    companion object {
        val PAYMENT_EMAIL_KEY: Preferences.Key<String> = stringPreferencesKey("payment_email")
    }
}
