/*
 * On each emission, ignores the Unit value and calls t on what E0.c_2.G returns for the fragment.
 */
package app.discover2

import com.melvanex.quran.presentation.screens.tabs.discover.discovertablet.DiscoverTabletFragment
import kotlinx.coroutines.flow.FlowCollector

class RefreshCollector(
    val fragment: DiscoverTabletFragment
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        E0.c_2.G(fragment).t()
    }
}
