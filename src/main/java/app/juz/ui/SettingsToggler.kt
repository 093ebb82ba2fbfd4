/*
 * Forwards the enabled flag to the player data manager; the cast throws if the manager is another
 * type.
 */
package app.juz.ui

import app.playback.PlayerDataManager

class SettingsToggler(private val viewModel: JuzPagerViewModel, private val enabled: Boolean) {
    suspend operator fun invoke() {
        (viewModel.playerDataManager as PlayerDataManager).emitFlag(enabled);
    }
}
