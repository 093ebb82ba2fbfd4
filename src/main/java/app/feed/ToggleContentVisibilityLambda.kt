/*
 * Switches the tablet screen between its settings panel and its Quran content, so that exactly one
 * of the two is visible at any time.
 */
package app.feed

import android.view.View
import com.melvanex.quran.presentation.screens.tabs.quran.tablet.QuranTabletFragment

class ToggleContentVisibilityLambda(val fragment: QuranTabletFragment) : (Boolean) -> Unit {
  override fun invoke(p1: Boolean) {
    val binding = fragment.binding
    binding.settingsPanel.mainLayout.visibility = if (p1) View.VISIBLE else View.GONE
    binding.flQuranContent.visibility = if (p1) View.GONE else View.VISIBLE
  }
}
