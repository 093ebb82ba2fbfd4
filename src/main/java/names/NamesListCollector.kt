/*
 * Pushes collected names into the fragment's adapter; a null value clears the list and resets the
 * font size to 14.
 */
package names

import com.melvanex.quran.presentation.screens.tabs.discover.quran_names.QuranNamesFragment

class NamesListCollector(private val fragment: QuranNamesFragment) {
    suspend fun collect(value: NamesWithFontSize?) {
        fragment.adapter.submitList(value?.names)
        fragment.adapter.fontSize = value?.fontSize ?: 14f
    }
}
