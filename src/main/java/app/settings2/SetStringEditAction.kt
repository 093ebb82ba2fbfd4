package app.settings2

import androidx.datastore.preferences.core.MutablePreferences

class SetStringEditAction(private val value: String) {
    suspend operator fun invoke(editor: MutablePreferences) {
        editor[PAYMENT_EMAIL_KEY] = value
    }
}
