/*
 * Edit transform that stores a FontStyle's enum name under SettingsRepository.arabicFont; readers
 * must map that string back to the enum.
 */
package app.settings2

import app.quran.model.FontStyle
import androidx.datastore.preferences.core.MutablePreferences

class SetEnumNameLambda(val enumValue: FontStyle) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(mutablePrefs: MutablePreferences): Unit {
        mutablePrefs.set(SettingsRepository.arabicFont, enumValue.name)
        return Unit
    }
}
