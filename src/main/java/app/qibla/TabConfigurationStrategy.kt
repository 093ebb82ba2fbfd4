package app.qibla

import androidx.lifecycle.viewModelScope
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.melvanex.quran.presentation.screens.tabs.qibla.QiblaFragment
import kotlinx.coroutines.launch

// The end of the qibla's instructions: they are not shown again. As the pager's TabLayoutMediator strategy
// (QiblaLocationUpdater) it titles each tab with its page's title.
class TabConfigurationStrategy(private val fragment: QiblaFragment) : () -> Unit, TabLayoutMediator.TabConfigurationStrategy {
    override fun invoke() {
        val viewModel = fragment.viewModel.value
        viewModel.viewModelScope.launch { RequestLocationRefresh(viewModel)() }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = fragment.tabs.value[position].title
    }
}
