/*
 * Maps an index to one of the fragment's dependencies: its view model factory, two adapters, or a
 * marker observer.
 */
package dictionary

import app.linkadapter.ColorAdapter
import app.linkadapter.LinkAdapter
import app.discover2.ObserveMarkers
import com.melvanex.quran.presentation.screens.tabs.discover.dictionary.DictionaryFragment

// Supplies the fragment's lazily created dependencies, chosen by index.
class DictionaryViewModelFragmentProvider(
    val fragment: DictionaryFragment,
    val index: Int
) : Function0<Any> {
    override fun invoke(): Any {
        // Any index other than 0, 1 or 2 falls to ObserveMarkers, so a wrong index raises no
        // error.
        return when (index) {
            0 -> fragment.factory
            // Both adapters report back to the fragment itself, which is set as their listener or
            // callback.
            1 -> ColorAdapter().apply {
                listener = fragment
            }
            2 -> LinkAdapter().apply {
                callback = fragment
            }
            else -> ObserveMarkers(fragment, 2)
        }
    }
}
