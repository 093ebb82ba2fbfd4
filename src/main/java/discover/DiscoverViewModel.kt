/*
 * Fetches Discover categories and publishes them, with loading and donation-banner flags, as flows
 * for the UI. Fetching runs only while something collects categoryList: each network-state
 * emission then calls loadCategories, which first checks the last replayed list. A successful
 * fetch publishes the sorted list behind a fixed calendar entry, and a DefaultTask failure
 * publishes a two-entry fallback and raises the banner.
 */
package discover

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import app.network3.NetworkMonitor
import app.repository.DiscoverRepository
import result.Failure
import result.Success
import task.DefaultTask
import util.toDisplayItems

class DiscoverViewModel(
    private val discoverRepository: DiscoverRepository,
    networkConnectivityManager: NetworkMonitor,
) : ViewModel() {
    /**
     * Replays the latest list to new collectors, and its replay cache is what loadCategories reads
     * to skip repeat fetches.
     */
    private val categoriesChannel = MutableSharedFlow<List<DiscoverCategoryUIModel>>(replay = 1)
    val categories: SharedFlow<List<DiscoverCategoryUIModel>> = categoriesChannel.asSharedFlow()

    /**
     * Starts true so the UI shows loading until the first fetch ends, whichever way it ends.
     */
    private val loadingState = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = loadingState.asStateFlow()

    private val donationBannerState = MutableStateFlow(false)
    val showDonationBanner: StateFlow<Boolean> = donationBannerState.asStateFlow()

    // Reloads the categories each time the network state changes
    val categoryList = networkConnectivityManager.observeNetworkState()
        .onEach { loadCategories() }
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 0)

    private suspend fun loadCategories() {
        // Skip reloading unless nothing is cached or only the two-item fallback list is
        val currentList = categoriesChannel.replayCache.firstOrNull()
        // Example: after a success with twelve mapped items the cached list has thirteen, so later
        // network changes return here, but a mapped list of one item also yields two and is
        // fetched again.
        if (currentList != null && currentList.size != 0x2) return

        when (val response = discoverRepository.getCategories()) {
            is Success -> {
                // Sorts ascending by lastUpdated, so the least recently updated category comes
                // first, before mapping to display items.
                val categories = response.data.sortedWith { t, t1 -> t.lastUpdated.compareTo(t1.lastUpdated) }
                    .toDisplayItems()
                val mutableList = categories.toMutableList()
                mutableList.add(
                    0, DiscoverCategoryUIModel(
                        id = "0",
                        categoryType = "islamic_calendar",
                        categoryName = "islamic_calendar",
                        categoryCover = "islamic_calendar",
                        isSelected = false
                    )
                )
                categoriesChannel.emit(mutableList)
                loadingState.emit(false)
                donationBannerState.emit(false)
            }
            is Failure -> {
                // Loading ends on every failure, before the banner or list is touched.
                loadingState.emit(false)
                if (response.error is DefaultTask) {
                    donationBannerState.emit(true)
                    categoriesChannel.emit(
                        listOf(
                            DiscoverCategoryUIModel(
                            id = "0",
                            categoryType = "islamic_calendar",
                            categoryName = "islamic_calendar",
                            categoryCover = "islamic_calendar",
                            isSelected = false
                        ), DiscoverCategoryUIModel(
                            id = "1",
                            categoryType = "dictionary",
                            categoryName = "Glossary",
                            categoryCover = "android.resource://quran.example/2131231092",
                            isSelected = false
                        )
                        )
                    )
                    // Returning here keeps the banner from being reset to false below.
                    return
                }
                // Other errors leave the categories flow as it was: it keeps the fallback if one
                // was published, or stays empty.
                donationBannerState.emit(false)
            }
        }
    }
}
