package app.settings2

import prefs.MutablePreferences

internal class SetSyncFlagFalseLambda : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[AppPreferences.isFirstLaunchKey] = false
    }
}
