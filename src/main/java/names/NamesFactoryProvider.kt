/*
 * Supplies an object chosen by kind: kind 0 yields the fragment's existing factory, and every
 * other kind gets a freshly built SliderAdapter.
 */
package names

import adapter.SliderAdapter
import listeners.CameraMoveListener
import com.melvanex.quran.presentation.screens.tabs.discover.quran_names.QuranNamesFragment

class NamesFactoryProvider(private val fragment: QuranNamesFragment, private val kind: Int) :
    () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> fragment.factory
        else -> SliderAdapter().also {
            it.listener = CameraMoveListener(fragment, 16)
        }
    }
}
