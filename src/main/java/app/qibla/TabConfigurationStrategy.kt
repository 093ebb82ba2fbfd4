package app.qibla

import androidx.lifecycle.viewModelScope
import com.melvanex.quran.presentation.screens.tabs.qibla.QiblaFragment
import kotlinx.coroutines.launch

// The end of the qibla's instructions: they are not shown again.
class TabConfigurationStrategy(private val fragment: QiblaFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel.value
        viewModel.viewModelScope.launch { RequestLocationRefresh(viewModel)() }
    }
}
