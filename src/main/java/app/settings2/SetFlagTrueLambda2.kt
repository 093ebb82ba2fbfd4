package app.settings2

import prefs.MutablePreferences

internal class SetFlagTrueLambda2 : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[AppPreferences.isQiblaInstructionPassedKey] = true
    }
}
