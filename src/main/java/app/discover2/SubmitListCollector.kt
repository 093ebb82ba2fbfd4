package app.discover2

import com.melvanex.quran.presentation.screens.tabs.discover.discovertablet.DiscoverTabletFragment

class SubmitListCollector(private val fragment: DiscoverTabletFragment) {
    suspend operator fun invoke(namesWithSize: PrayersWithFontSize?) {
        fragment.prayersAdapter.value.submitList(namesWithSize?.names)
        fragment.prayersAdapter.value.fontSize = namesWithSize?.fontSize ?: 14f
    }
}
