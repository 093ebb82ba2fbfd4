package app.discover.prayers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow.transform.FlowUtils
import app.flow.transform.ProgressFlow
import app.flow.transform.SharingPolicies
import app.network3.NetworkMonitor
import app.repository.DiscoverRepository
import app.support.VerseTextRepository
import flow.state.EventFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow

class DiscoverPrayersViewModel(
    @JvmField val discoverRepository: DiscoverRepository,
    @JvmField val articleDataManager: VerseTextRepository,
    networkConnectivityManager: NetworkMonitor
) : ViewModel() {
    @JvmField
    val namesFlow: MutableStateFlow<PrayersWithFontSize?> = FlowUtils.createMutableState(null)

    @JvmField
    val isLoadingFlow: MutableStateFlow<Boolean> = FlowUtils.createMutableState(true)

    @JvmField
    val loading: ProgressFlow = ProgressFlow(isLoadingFlow)

    @JvmField
    val hasFailed: MutableStateFlow<Boolean> = FlowUtils.createMutableState(false)

    @JvmField
    val failed: ProgressFlow = ProgressFlow(hasFailed)

    // Each network state change starts loading the prayers
    @JvmField
    val prayers: SharedFlow<*> = FlowUtils.share(
        EventFlow(networkConnectivityManager.observeNetworkState(), LaunchPrayersCollector(this), 6),
        viewModelScope,
        SharingPolicies.create(3, 0L),
        0
    )

}
