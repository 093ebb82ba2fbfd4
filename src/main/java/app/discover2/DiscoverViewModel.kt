package app.discover2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsLogger
import app.analytics.ArticleDataManager
import app.network3.NetworkMonitor
import app.quran.ui.MappedFlow
import app.repository.DiscoverRepository
import app.util2.toDisplayItems
import discover.DiscoverCategoryUIModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import result.Failure
import result.Success
import sorting.CategoryComparator
import task.DefaultTask
import usecase.GetIslamicCalendarUseCase

class DiscoverViewModel(
    val analyticsManager: AnalyticsLogger,
    val discoverRepository: DiscoverRepository,
    val articleDataManager: ArticleDataManager,
    val getIslamicCalendarUseCase: GetIslamicCalendarUseCase,
    connectivityManager: NetworkMonitor
) : ViewModel() {
    var navigationKey: String? = null
    var navigationLabel: String? = null
    var lastTitle: String? = null
    var lastFlag: Boolean? = null

    val internetStatus = connectivityManager.statusFlow()
        .onEach { DiscoverStartupAction(this@DiscoverViewModel)(it) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), 0)

    val actionsFlow = MutableSharedFlow<Any>(replay = 1)
    val actionStream = actionsFlow.asSharedFlow()
        .onStart { RefreshSurveyAction()(this) }
    val uiEvents = MutableSharedFlow<Any>().asSharedFlow()

    val items = ArrayList<DiscoverCategoryUIModel>()
    val calendarItemsState = MutableStateFlow(LoadingState.LOADING)
    val calendarItemsStateFlow = calendarItemsState.asStateFlow()

    val loadingState = MutableStateFlow(false)
    val loadingStateFlow = loadingState.asStateFlow()

    val contentVisibility = MutableStateFlow(ContentVisibility.DEFAULT)
    val contentVisibilityFlow = contentVisibility.asStateFlow()

    val calendarItemsFlow = MutableSharedFlow<List<DiscoverCategoryUIModel>>(replay = 1)
    val calendarItemsEvents = calendarItemsFlow.asSharedFlow()

    val pendingActions = MutableSharedFlow<Any>(replay = 1)
    val pendingActionsFlow = pendingActions.asSharedFlow()

    val selectedIndex = MutableStateFlow<Int?>(null)
    val navigationData = MutableLiveData<Any>()
    val navigation: LiveData<Any> = navigationData
    val pageIndex = MutableStateFlow(0)
    val pageIndexFlow = pageIndex.asStateFlow()
    val scrollRequests = MutableSharedFlow<Any>(replay = 0)
    val scrollRequestsSource = scrollRequests
    val internetConnected = MutableStateFlow(false)
    val internetConnectedFlow = internetConnected.asStateFlow()
    val prayerNames = MutableStateFlow(ArrayList<Any>())
    val prayerNamesFlow = prayerNames.asSharedFlow()

    val navigationActions = MutableSharedFlow<Any>(replay = 1)
    val pagingSource = MappedFlow(18, navigationActions.asSharedFlow(), this)

    // Launched here, before the properties below are initialized.
    init {
        viewModelScope.launch {
            InitTask(this@DiscoverViewModel)()
        }
    }

    val pendingNavigation = MutableStateFlow<Any?>(null)
    val titleEvents = MutableSharedFlow<Any>(replay = 1)
    val titleEventsFlow = titleEvents.asSharedFlow()
    val articleEvents = MutableSharedFlow<Any>(replay = 1)
    val articleEventsFlow = articleEvents.asSharedFlow()
    val bookmarkEvents = MutableSharedFlow<Any>(replay = 1)
    val bookmarkEventsFlow = bookmarkEvents.asSharedFlow()
    val shareEvents = MutableSharedFlow<Any>(replay = 1)
    val errorEvents = MutableSharedFlow<Any>()
    val errorEventsFlow = errorEvents.asSharedFlow()

    suspend fun loadCalendarItems() {
        // Only reload when nothing is cached or the cached list is the two-item fallback.
        if (calendarItemsFlow.replayCache.firstOrNull() != null) {
            val items = calendarItemsFlow.replayCache.firstOrNull()
            if (items == null || items.size != 2) {
                return
            }
        }

        when (val result = discoverRepository.getCategories()) {
            is Success -> {
                val resultData = result.data as List<*>
                val categories = toDisplayItems(
                    resultData.sortedWith(CategoryComparator(11))
                ).toMutableList()

                val calendarItem = DiscoverCategoryUIModel(
                    id = "0",
                    slug = "islamic_calendar",
                    name = "islamic_calendar",
                    imagePath = "islamic_calendar",
                    isExternal = false
                )
                categories.add(0, calendarItem)

                calendarItemsFlow.emit(categories)
                calendarItemsState.value = LoadingState.LOADED
                loadingState.value = false
            }
            is Failure -> {
                calendarItemsState.value = LoadingState.LOADED
                if (result.error !is DefaultTask) {
                    loadingState.value = false
                    return
                }

                loadingState.value = true

                val placeholderCategory = DiscoverCategoryUIModel(
                    id = "0",
                    slug = "islamic_calendar",
                    name = "islamic_calendar",
                    imagePath = "islamic_calendar",
                    isExternal = false
                )

                val glossaryCategory = DiscoverCategoryUIModel(
                    id = "1",
                    slug = "dictionary",
                    name = "Glossary",
                    imagePath = "android.resource://com.example.reader/2131231092",
                    isExternal = false
                )

                calendarItemsFlow.emit(
                    listOf(
                        placeholderCategory,
                        glossaryCategory
                    )
                )
            }
        }
    }

    fun launchNavigation(key: String, label: String) {
        viewModelScope.launch {
            NavigationTask(this@DiscoverViewModel, key, label)()
        }
    }

    fun setSelectedIndex(index: Int?) {
        viewModelScope.launch {
            SelectIndexTask(this@DiscoverViewModel, index)()
        }
    }

    fun handleAction(action: PageData) {
        viewModelScope.launch {
            ActionTask(this@DiscoverViewModel, action)()
        }
    }
}
