/*
 * Returns the fragment's factory when supplierId is 0; for any other id it builds a new JuzAdapter
 * with selectedPosition -1 and clicks routed to the fragment through ItemListener.
 */
package juz.ui

import com.melvanex.quran.presentation.screens.tabs.quran.juz.JuzFragment
import common.ItemListener
import juz.adapter.JuzAdapter

class JuzFragmentSupplier(
  private val juzFragment: JuzFragment,
  private val supplierId: Int
) : () -> Any {
  override fun invoke(): Any =
    when (supplierId) {
  0 ->     juzFragment.factory as Any
      else ->     JuzAdapter(JuzAdapter.DIFF_CALLBACK).apply {
        selectedPosition = -1
        onItemClick = ItemListener(juzFragment, 17)
      }
    }
  
}
