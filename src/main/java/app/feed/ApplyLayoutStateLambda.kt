/*
 * Feeds a Boolean expand flag into the fragment's shared expansion animation, always aiming it at
 * the layout button, the layout panel and both layout arrow views.
 */
package app.feed

import com.melvanex.quran.presentation.screens.tabs.quran.tablet.QuranTabletFragment

class ApplyLayoutStateLambda(val fragment: QuranTabletFragment) : (Boolean) -> Unit {
  override fun invoke(p1: Boolean) {
    // The binding is read on each call rather than captured when the lambda is built.
    val binding = fragment.binding
    QuranTabletFragment.animateQuranExpansion(
      fragment = fragment,
      expand = p1,
      buttonView = binding.layoutButton,
      panelView = binding.layoutPanel,
      arrowRotation = binding.layoutArrow,
      arrowRotationBack = binding.layoutArrowBack,
    )
  }
}
