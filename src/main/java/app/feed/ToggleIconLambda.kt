/*
 * Mirrors the settings toggle in the tablet header. The icon and the button's selected state
 * follow the flag, and switching it on also opens translation selection.
 */
package app.feed

import android.os.Bundle
import com.melvanex.quran.R
import com.melvanex.quran.presentation.screens.tabs.quran.tablet.QuranTabletFragment

class ToggleIconLambda(val fragment: QuranTabletFragment) : (Boolean) -> Unit {
  override fun invoke(p1: Boolean) {
    val binding = fragment.binding
    val fragmentTitleIcon = binding.settingsIcon
    if (p1) {
      fragmentTitleIcon.setImageResource(2131231028)
      binding.settingsButton.isSelected = true
      // Navigation goes through the static navHostFragment and is skipped when that is null.
      // Switching off changes only the icon and the selection, not the navigation.
      QuranTabletFragment.navHostFragment?.navController
        ?.navigate(R.id.translationSelection, Bundle(), null)
    } else {
      fragmentTitleIcon.setImageResource(2131231036)
      binding.settingsButton.isSelected = false
    }
  }
}
