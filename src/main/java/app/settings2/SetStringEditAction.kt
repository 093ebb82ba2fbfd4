/*
 * Edit action for DataStore's edit that stores its string under PAYMENT_EMAIL_KEY, replacing any
 * earlier value.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences
import app.settings2.TextKeys.Companion.PAYMENT_EMAIL_KEY

class SetStringEditAction(private val value: String) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(editor: MutablePreferences) {
        editor[PAYMENT_EMAIL_KEY] = value
    }
}
