/*
 * Collects each Result2 load state: a Success hands its data list to the fragment's adapter, while
 * a Failure changes nothing.
 */
package juz.ui

import com.melvanex.quran.presentation.screens.tabs.quran.juz.JuzFragment
import result.Failure
import result.Result2
import result.Success

class JuzStateCollector(
  private val juzFragment: JuzFragment
) : suspend (Result2<*>) -> Unit {
  override suspend fun invoke(state: Result2<*>) {
    when (state) {
  is Failure ->     Unit
  is Success ->     juzFragment.adapter.submitList(state.data as List<Nothing>)
    }
  }
}
