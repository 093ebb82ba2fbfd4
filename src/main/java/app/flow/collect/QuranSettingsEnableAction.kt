package app.flow.collect

class QuranSettingsEnableAction(
    private val viewModel: SurahSettingsViewModel,
    private val force: Boolean
) {
    suspend fun invoke() {
        // The cast throws if the current value is not a Boolean. A call with force false always
        // syncs.
        val wordByWordEnabled = viewModel.wordByWord.flow.value as Boolean
        if (force && !wordByWordEnabled) {
            // word-by-word is off: raise the visibility flag instead of applying the setting
            viewModel.visibilityState.value = true
            return
        }
        viewModel.syncSetting(force)
    }
}
