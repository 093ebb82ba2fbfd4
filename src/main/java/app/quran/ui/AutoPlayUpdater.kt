/*
 * Stores the auto-play setting passed at construction in the player data.
 */
package app.quran.ui

class AutoPlayUpdater(
    private val viewModel: QuranViewModel,
    private val flag: Boolean
) {
    suspend operator fun invoke() {
        viewModel.playerDataManager.setAutoPlayEnabled(flag)
    }
}
