/*
 * Given true while isNewFeaturesPassed is false, emits true on the location channel, then sets the
 * sync flag through the preferences DataStore.
 */
package app.home

import androidx.datastore.preferences.core.edit
import app.settings2.AppPreferences
import app.settings2.SetSyncFlagTrueLambda

class ConnectedEmitLambda(
    private val viewModel: HomeViewModel,
) {
    suspend fun run(exists: Boolean) {
        if (!exists) {
            return
        }
        if (viewModel.mainRepository.mainPreferences
                .isNewFeaturesPassed()
        ) {
            return
        }
        // The flag is written only after this emit returns.
        viewModel.locationEventChannel.emit(true)
        (viewModel.mainRepository.mainPreferences as AppPreferences)
            .dataStore().edit(SetSyncFlagTrueLambda())
    }
}
