/*
 * Writes the stored int value into the app preferences' DataStore when invoked as a suspend
 * function, passing SetIntLambda2 as the edit transform.
 */
package app.reminders

import app.settings2.SetIntLambda2
import kotlinx.coroutines.CoroutineScope
import androidx.datastore.preferences.core.edit
import app.settings2.AppPreferences

class ApplyConfigLambda(private val owner: SurveyViewModel, private val value: Int) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        (owner.mainRepository.mainPreferences as AppPreferences).dataStore().edit(SetIntLambda2(value))
    }
}
