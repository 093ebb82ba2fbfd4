package app.settings.flow

import app.events.Command

// The verse of the day's switch as SyncSettingsUseCase stores it and sends it.
data class LocationRequest(val isVerseOfTheDayEnabled: Boolean) : Command
