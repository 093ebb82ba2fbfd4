/*
 * Passes the names from each emission to the slider adapter and sets its font size; a null
 * emission submits a null list and sets the font size to 14.
 */
package app.discover2

import com.melvanex.quran.presentation.screens.tabs.discover.discovertablet.DiscoverTabletFragment
import kotlinx.coroutines.flow.FlowCollector

class SliderCollector(
    val fragment: DiscoverTabletFragment
) : FlowCollector<NamesWithFontSize?> {
    override suspend fun emit(value: NamesWithFontSize?) {
        fragment.sliderAdapter.submitList(value?.names)
        val fontSize = value?.fontSize ?: 14f
        fragment.sliderAdapter.fontSize = fontSize
    }
}
