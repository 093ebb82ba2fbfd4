/*
 * Shows the fragment's header with visibility 0 (View.VISIBLE) when given true, and removes it
 * from layout with 8 (View.GONE) when given false.
 */
package app.discover.prayers

import com.melvanex.quran.presentation.screens.tabs.discover.discover_prayers.DiscoverPrayersFragment

class ProgressVisibilityCollector internal constructor(private val fragment: DiscoverPrayersFragment) {
    suspend fun emit(arg: Boolean) {
        val header = fragment.binding.header.root
        var progressVisibility = if (arg) 0 else 8
        header.visibility = progressVisibility
    }
}
