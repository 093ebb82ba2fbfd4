/*
 * Feeds a Boolean expand flag into the fragment's shared expansion animation, always aiming it at
 * the page button, the page panel and both page arrow views.
 */
package app.feed

import com.melvanex.quran.presentation.screens.tabs.quran.tablet.QuranTabletFragment

class ApplyPageStateLambda(val fragment: QuranTabletFragment) : (Boolean) -> Unit {
  override fun invoke(p1: Boolean) {
    // The binding is read on each call rather than captured when the lambda is built.
    val binding = fragment.binding
    QuranTabletFragment.animateQuranExpansion(
      fragment = fragment,
      expand = p1,
      buttonView = binding.pageButton,
      panelView = binding.pagePanel,
      arrowRotation = binding.pageArrow,
      arrowRotationBack = binding.pageArrowBack,
    )
  }
}
