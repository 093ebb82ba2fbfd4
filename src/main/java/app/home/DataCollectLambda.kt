/*
 * Watches the preferences DataStore for the onboarding flag and hands each result to
 * ConnectedEmitLambda.run; it suspends for as long as data keeps emitting.
 */
package app.home

import app.settings2.AppPreferences
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map

class DataCollectLambda(
    private val viewModel: HomeViewModel,
) {
    suspend fun run() {
        // A missing key maps to false, and collectLatest cancels an unfinished run when a newer
        // value arrives.
        val data = (viewModel.mainRepository.mainPreferences as AppPreferences)
            .dataStore()
            .data
        // once the onboarding is passed
        data.map { it[AppPreferences.isOnBoardingPassedKey] == true }
            .collectLatest(ConnectedEmitLambda(viewModel)::run)
    }
}
