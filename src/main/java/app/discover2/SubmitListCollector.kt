/*
 * Gives the prayers adapter the list and text size from a PrayersWithFontSize. A null value
 * submits no list and sets the size to 14.
 */
package app.discover2

import com.melvanex.quran.presentation.screens.tabs.discover.discovertablet.DiscoverTabletFragment

class SubmitListCollector(private val fragment: DiscoverTabletFragment) {
    suspend operator fun invoke(namesWithSize: PrayersWithFontSize?) {
        fragment.prayersAdapter.submitList(namesWithSize?.names)
        fragment.prayersAdapter.fontSize = namesWithSize?.fontSize ?: 14f
    }
}
