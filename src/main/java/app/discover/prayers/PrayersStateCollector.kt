/*
 * Feeds the prayers state to the fragment's adapter. A null state clears the list and resets the
 * font size to 14.0.
 */
package app.discover.prayers

import com.melvanex.quran.presentation.screens.tabs.discover.discover_prayers.DiscoverPrayersFragment

class PrayersStateCollector internal constructor(private val fragment: DiscoverPrayersFragment) {
    suspend fun emit(arg: PrayersWithFontSize?) {
        fragment.adapter.submitList(arg?.names ?: null)
        fragment.adapter.fontSize = arg?.fontSize ?: 14.0f
    }
}
