/*
 * Takes a Direction and launches a JuzDirectionEmitter on the fragment's view model scope, so the
 * emission runs there and is cancelled along with that view model.
 */
package juz.ui

import androidx.lifecycle.viewModelScope
import com.melvanex.quran.extensions.android.Direction
import com.melvanex.quran.presentation.screens.tabs.quran.juz.JuzFragment
import kotlinx.coroutines.launch

class JuzDirectionHandler(
  private val juzFragment: JuzFragment,
  private val supplierId: Int
) : (Direction) -> Unit {
  override fun invoke(direction: Direction) {
    val viewModel = juzFragment.viewModel
    viewModel.viewModelScope.launch(
      block = JuzDirectionEmitter(
        viewModel,
        direction
      )
    )
  }
}
