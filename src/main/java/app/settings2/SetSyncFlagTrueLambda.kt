package app.settings2

import prefs.MutablePreferences

internal class SetSyncFlagTrueLambda : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[AppPreferences.isNewFeaturesPassedKey] = true
    }
}
