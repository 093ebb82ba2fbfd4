package app.lorlatra

import com.melvanex.quran.presentation.screens.versespager.surah.LorlaTraFragment

// The pagers' sheet flag (PlayerStatsManager.events): the player's sheet expands or collapses, once the player
// has a verse to show.
class FlagStateCollector(private val fragment: LorlaTraFragment) : suspend (Boolean) -> Unit {
    override suspend fun invoke(expanded: Boolean) {
        if (fragment.pagerViewModel.flow.value != null) fragment.setSheetExpanded(expanded)
    }
}
