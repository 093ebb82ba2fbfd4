package app.juz.ui

class SettingsToggler(private val viewModel: JuzPagerViewModel, private val enabled: Boolean) {
    suspend operator fun invoke() {
        viewModel.playerDataManager.emitFlag(enabled);
    }
}
