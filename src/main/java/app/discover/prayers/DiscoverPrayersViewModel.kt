package app.discover.prayers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network3.NetworkMonitor
import app.repository.DiscoverRepository
import app.support.VerseTextRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn

/**
 * Loaded prayers and the page states the fragment reads; loading is started by each network state
 * change, through LaunchPrayersCollector
 */
class DiscoverPrayersViewModel(
    @JvmField val discoverRepository: DiscoverRepository,
    @JvmField val articleDataManager: VerseTextRepository,
    networkConnectivityManager: NetworkMonitor
) : ViewModel() {
    /**
     * Stays null until the first successful load; LoadPrayersCoroutine skips loading once it holds
     * a value
     */
    @JvmField
    val namesFlow: MutableStateFlow<PrayersWithFontSize?> = MutableStateFlow(null)

    // The page's states as DiscoverPrayersFragment's blocks read them: isLoadedFlow, the prayers loaded (the list
    // shown); loading, a value while they load, null once they are in or have failed; loadingOver, the loading over
    // (the list shown, empty when it failed), false while it runs
    @JvmField
    val isLoadedFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * True only after a failure whose error is a DefaultTask
     */
    @JvmField
    val hasFailed: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Unit while neither loaded nor failed, so any other failure keeps loading non-null
     */
    @JvmField
    val loading: Flow<Unit?> = combine(isLoadedFlow, hasFailed) { loaded, failed -> if (loaded || failed) null else Unit }

    @JvmField
    val loadingOver: Flow<Boolean> = combine(isLoadedFlow, hasFailed) { loaded, failed -> loaded || failed }

    // Each network state change starts loading the prayers
    @JvmField
    val prayers: SharedFlow<*> = networkConnectivityManager.observeNetworkState().onEach(LaunchPrayersCollector(this)::emit).shareIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        0
    )

}
