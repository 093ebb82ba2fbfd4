/*
 * Returns the host activity's ViewModelStore when supplierId is 0, and otherwise its default
 * creation extras, both typed as Any.
 */
package juz.ui

import com.melvanex.quran.presentation.screens.tabs.quran.juz.JuzFragment

class JuzActivityStoreProvider(
  private val activity: JuzFragment,
  private val supplierId: Int
) : () -> Any {
  override fun invoke(): Any =
      when (supplierId) {
  0 ->     activity.requireActivity().viewModelStore as Any
      else ->     activity.requireActivity().defaultViewModelCreationExtras as Any
    }
  
}
