/*
 * Writes the given position into the player data's current position.
 */
package app.quran.ui

class PositionUpdater(
    private val viewModel: QuranViewModel,
    private val pos: Int
) {
    suspend operator fun invoke() {
        viewModel.playerDataManager.currentPosition = pos
    }
}
