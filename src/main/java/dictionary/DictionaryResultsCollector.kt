/*
 * Sends each emitted list, filtered down to its DictionaryUi elements, to the fragment's
 * LinkAdapter; any other adapter type throws.
 */
package dictionary

import app.linkadapter.LinkAdapter
import com.melvanex.quran.presentation.screens.tabs.discover.dictionary.DictionaryFragment

class DictionaryResultsCollector(
    val fragment: DictionaryFragment
) : suspend (List<Any?>) -> Unit {
    override suspend fun invoke(value: List<Any?>) {
        (fragment.resultAdapter as LinkAdapter).submitList(value.filterIsInstance<DictionaryUi>())
    }
}
