package app.discover.prayers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network3.NetworkMonitor
import app.repository.DiscoverRepository
import app.support.VerseTextRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn

class DiscoverPrayersViewModel(
    @JvmField val discoverRepository: DiscoverRepository,
    @JvmField val articleDataManager: VerseTextRepository,
    networkConnectivityManager: NetworkMonitor
) : ViewModel() {
    @JvmField
    val namesFlow: MutableStateFlow<PrayersWithFontSize?> = MutableStateFlow(null)

    @JvmField
    val isLoadingFlow: MutableStateFlow<Boolean> = MutableStateFlow(true)

    @JvmField
    val loading: StateFlow<Boolean> = isLoadingFlow.asStateFlow()

    @JvmField
    val hasFailed: MutableStateFlow<Boolean> = MutableStateFlow(false)

    @JvmField
    val failed: StateFlow<Boolean> = hasFailed.asStateFlow()

    // Each network state change starts loading the prayers
    @JvmField
    val prayers: SharedFlow<*> = networkConnectivityManager.observeNetworkState().onEach(LaunchPrayersCollector(this)::emit).shareIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        0
    )

}
