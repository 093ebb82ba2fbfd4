/*
 * Opens the chapter at a position; on tablets it selects and scrolls the list, then navigates only
 * if the per-surah destination isn't already shown, while phones always navigate.
 */
package app.surah

import androidx.navigation.fragment.findNavController
import app.util.AppHelpers
import com.melvanex.quran.R
import com.melvanex.quran.presentation.screens.tabs.quran.surah.SurahFragment
import com.melvanex.quran.presentation.screens.tabs.quran.tablet.QuranTabletFragment

suspend fun SurahNavigationLambda(pos: Int, ownerProducer: SurahFragment) {
    // Prefers the tablet screen's shared nav host when present, otherwise the fragment's own.
    val navController = QuranTabletFragment.navHostFragment?.navController ?: ownerProducer.findNavController()
    if (ownerProducer.resources.getBoolean(R.bool.isTablet)) {
        ownerProducer.selectAndScroll(pos)
        val currentDestination = navController.currentDestination
        if (currentDestination == null || currentDestination.id != R.id.perSurahActivityFragment) navController.navigate(
            AppHelpers.createFullOptions(pos)
        )
    } else navController.navigate(AppHelpers.createFullOptions(pos))
}
