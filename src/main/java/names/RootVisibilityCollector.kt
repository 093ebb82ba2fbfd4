/*
 * Shows the fragment's root view group when the flag is true and removes it from the layout
 * otherwise.
 */
package names

import android.view.View
import com.melvanex.quran.presentation.screens.tabs.discover.quran_names.QuranNamesFragment

class RootVisibilityCollector(private val fragment: QuranNamesFragment) {
    suspend fun collect(value: Boolean) {
        fragment.binding.viewGroup.visibility = if (value) View.VISIBLE else View.GONE
    }
}
