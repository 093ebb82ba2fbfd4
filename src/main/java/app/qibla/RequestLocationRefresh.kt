/*
 * Edits the main preferences DataStore with SetFlagTrueLambda2 as the change.
 */
package app.qibla

import app.settings2.AppPreferences
import app.settings2.SetFlagTrueLambda2
import androidx.datastore.preferences.core.edit

class RequestLocationRefresh(private val viewModel: QiblaViewModel) {
    /**
     * The cast throws when mainPreferences is not an AppPreferences.
     */
    suspend operator fun invoke() { (viewModel.mainRepository.mainPreferences as AppPreferences).store.value.edit(SetFlagTrueLambda2()) }
}
