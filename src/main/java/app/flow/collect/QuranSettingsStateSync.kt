/*
 * Turns night mode off when force is false and tajweed is enabled, then always stores force as the
 * show-translation setting.
 */
package app.flow.collect

class QuranSettingsStateSync(
    private val viewModel: SurahSettingsViewModel,
    private val force: Boolean
) {
    suspend fun invoke() {
        val repo = viewModel.quranSettingsRepository
        val tajweedEnabled = viewModel.tajweedEnabled.flow.value as Boolean
        if (!force && tajweedEnabled) {
            repo.setNightMode(false)
        }
        repo.setShowTranslation(force)
    }
}
