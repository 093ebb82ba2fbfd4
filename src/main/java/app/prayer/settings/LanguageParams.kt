package app.prayer.settings

import app.events.Command
import app.quran.model.Language

// The app's language that ApplyLanguageUseCase applies and stores.
data class LanguageParams(val language: Language) : Command
