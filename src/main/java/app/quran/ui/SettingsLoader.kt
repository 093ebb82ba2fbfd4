/*
 * Collects the main preferences' flags and ignores each value, suspending while the flow stays
 * active.
 */
package app.quran.ui

import kotlinx.coroutines.flow.collectLatest

class SettingsLoader(
    private val viewModel: QuranViewModel
) {
    suspend operator fun invoke() {
        viewModel.mainPreferences.flags.collectLatest { }
    }
}
