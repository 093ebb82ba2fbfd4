/*
 * Supplies one of two objects for the prayers fragment, picked by kind. A kind of 0 returns the
 * fragment's factory, and any other kind builds a new PrayersAdapter whose listener is bound to
 * the fragment.
 */
package app.discover.prayers

import app.camera.CameraMoveListener
import app.discover.prayers.adapter.PrayersAdapter
import com.melvanex.quran.presentation.screens.tabs.discover.discover_prayers.DiscoverPrayersFragment

class PrayersProvider(private val fragment: DiscoverPrayersFragment, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                return fragment.factory
            }
            else -> {
                val adapter = PrayersAdapter()
                adapter.listener = CameraMoveListener(fragment, 2)
                return adapter
            }
        }
    }
}
