/*
 * Acts on a chosen juz key. On tablets it selects and scrolls to the juz in this list and
 * navigates the tablet fragment's shared nav host; on phones it navigates with the fragment's own
 * controller. Both paths use AppHelpers.createOptions(key).
 */
package juz.ui

import androidx.navigation.fragment.findNavController
import com.melvanex.quran.presentation.screens.tabs.quran.juz.JuzFragment
import com.melvanex.quran.presentation.screens.tabs.quran.tablet.QuranTabletFragment
import app.util.AppHelpers
import com.melvanex.quran.R

class JuzNavigationLambda(
  private val juzFragment: JuzFragment
) : suspend (Int) -> Unit {
  override suspend fun invoke(key: Int) {
    if (juzFragment.resources.getBoolean(R.bool.isTablet)) {
      // Tablet layout: select the juz here and navigate in the tablet's nav host,
      // unless it already shows destination 2131428199.
      juzFragment.selectAndScroll(
        key
      )
      val navHost =
        QuranTabletFragment.navHostFragment
      val navController = navHost?.navController
      val destination = navController?.currentDestination
      // Navigates unless the host, controller and destination all exist and it is already that
      // destination; with no host, the call below does nothing.
      if (navHost == null || navController == null || destination == null || destination.id != 2131428199) {
        QuranTabletFragment.navHostFragment?.navController?.navigate(
          AppHelpers.createOptions(
            key
          )
        )
      }
    } else {
      juzFragment.findNavController().navigate(AppHelpers.createOptions(key))
    }
  }
}
