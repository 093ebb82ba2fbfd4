/*
 * Supplies fragment-related objects picked by an integer selector: the activity's view model
 * store, its creation extras, the fragment's arguments, or the fragment itself.
 */
package app.feed

import com.melvanex.quran.presentation.screens.tabs.quran.tablet.QuranTabletFragment

class FragmentProviderLambda(val fragment: QuranTabletFragment, val type: Int) : () -> Any? {
  override fun invoke(): Any? {
    return when (type) {
      0 -> fragment.requireActivity().viewModelStore
      1 -> fragment.requireActivity().defaultViewModelCreationExtras
      // Type 2 throws IllegalStateException instead of returning null when the fragment has no
      // arguments.
      2 -> fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
      else -> fragment
    }
  }
}
