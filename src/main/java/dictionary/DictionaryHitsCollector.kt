/*
 * Sends each emitted list to the fragment's ColorAdapter, dropping nulls and any element that is
 * not a DictionaryUi.
 */
package dictionary

import app.linkadapter.ColorAdapter
import com.melvanex.quran.presentation.screens.tabs.discover.dictionary.DictionaryFragment

class DictionaryHitsCollector(
    val fragment: DictionaryFragment
) : suspend (List<Any?>) -> Unit {
    override suspend fun invoke(value: List<Any?>) {
        (fragment.adapter as ColorAdapter).submitList(
            value.filterIsInstance<DictionaryUi>()
        )
    }
}
