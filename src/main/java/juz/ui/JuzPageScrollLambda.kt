/*
 * Suspend callback that passes a received juz key to the fragment's selectAndScroll.
 */
package juz.ui

import com.melvanex.quran.presentation.screens.tabs.quran.juz.JuzFragment

class JuzPageScrollLambda(
  private val juzFragment: JuzFragment
) : suspend (Int) -> Unit {
  override suspend fun invoke(key: Int) {
    juzFragment.selectAndScroll(key)
  }
}
