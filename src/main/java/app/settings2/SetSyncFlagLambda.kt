package app.settings2

import prefs.MutablePreferences

class SetSyncFlagLambda(val enabled: Boolean) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(mutablePrefs: MutablePreferences): Unit {
        mutablePrefs.set(LocationStore.manualLocationEnabled, enabled)
        return Unit
    }
}
