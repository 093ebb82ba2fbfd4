package app.discover2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import android.util.Base64
import app.quran.model.Dictionary
import app.quran.model.QuranName
import app.util2.ViewBindings
import common.PageState
import dictionary.DictionaryUi
import discover.DiscoverPage
import names.QuranNameUi
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsLogger
import app.analytics.ArticleDataManager
import app.network3.NetworkMonitor
import app.repository.DiscoverRepository
import app.calendar.hijri.IslamicHolidayLoader
import calendar.MonthInfo
import discover.DiscoverCategoryUIModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import result.Failure
import result.Success
import task.DefaultTask
import util.toDisplayItems
import java.time.ZonedDateTime

class DiscoverViewModel(
    val analyticsManager: AnalyticsLogger,
    val discoverRepository: DiscoverRepository,
    val articleDataManager: ArticleDataManager,
    val getIslamicCalendarUseCase: IslamicHolidayLoader,
    connectivityManager: NetworkMonitor
) : ViewModel() {
    var navigationKey: String? = null
    var navigationLabel: String? = null
    var lastTitle: String? = null
    var lastFlag: Boolean? = null

    /**
     * Every network-state emission runs discoverStartupAction. The upstream is collected only
     * while this has subscribers, and it reads 0 until its first value.
     */
    val internetStatus = connectivityManager.observeNetworkState()
        .onEach { discoverStartupAction(this@DiscoverViewModel) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), 0)

    /**
     * Replays the last action to a collector that subscribes later.
     */
    val actionsFlow = MutableSharedFlow<Any>(replay = 1)
    val actionStream = actionsFlow.asSharedFlow()
    val uiEvents = MutableSharedFlow<Any>().asSharedFlow()

    val items = ArrayList<PageData>()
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
    /**
     * With no replay, a request emitted while nothing collects is dropped.
     */
    val scrollRequests = MutableSharedFlow<Any>(replay = 0)
    val scrollRequestsSource = scrollRequests
    val internetConnected = MutableStateFlow(false)
    val internetConnectedFlow = internetConnected.asStateFlow()
    val prayerNames = MutableStateFlow<List<DictionaryUi>>(ArrayList())
    val prayerNamesFlow = prayerNames.asSharedFlow()

    val navigationActions = MutableSharedFlow<Any>(replay = 1)
    /**
     * Only PageData actions pass. A new collector gets the last action, if it was PageData.
     */
    val pagingSource = navigationActions.asSharedFlow().filterIsInstance<PageData>()

    // The calendar's months (2000 to 2050) with the index of the month to show, set by the init below.
    val monthsFlow = MutableSharedFlow<Pair<List<ZonedDateTime>, Int>>(replay = 1)

    // Launched here, before the properties below are initialized.
    init {
        // viewModelScope starts on Main.immediate, so on the main thread this runs at once, up to
        // its first suspension. It should only touch properties declared above this block.
        viewModelScope.launch {
            MonthIndexEmitter(this@DiscoverViewModel).emitMonthIndex()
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

    // The tablet's panels: the 99 names and the prayers (each loaded once, at the reader's text size), the
    // sub-categories of the category opened and, when its load failed, the category to load again.
    val namesState = MutableStateFlow<NamesWithFontSize?>(null)
    val prayersState = MutableStateFlow<PrayersWithFontSize?>(null)
    val subCategoryEvents = MutableSharedFlow<DiscoverSubCategories>(replay = 1)
    var currentQuery: String? = null
    var currentCategory: String? = null

    // A month page of the calendar (CalendarMonthFragment) shown, with its days and holidays.
    val selectionEvent = MutableSharedFlow<MonthInfo>(replay = 1)

    // The dictionary's rows (FetchListEmitter); its letters are prayerNames.
    val categoryEvents = MutableSharedFlow<List<Dictionary>>(replay = 1)
    // The names opened in the names' panel, and the article pane's scroll position.
    val expandedNames = MutableStateFlow(emptySet<Int>())
    val scrollPosition = MutableStateFlow(0)

    // What the tablet's screen (DiscoverTabletFragment) shows, over the flows above: the categories (the list
    // takes the whole width while none is open), the opened category's name and sub-categories, the page beside
    // the list by the category opened, the names, the prayers, the dictionary's letters and rows, the holidays of
    // the calendar's month shown, and an article's text as the page to load (closed when a category opens).
    val articles = calendarItemsEvents
    val isReaderVisible = calendarItemsEvents.map { it.isNotEmpty() }
    val isListExpanded = calendarItemsEvents.map { items -> items.none { it.isSelected } }
    val isTitleVisible: LiveData<Boolean> = calendarItemsEvents.map { items -> items.any { it.isSelected } }.asLiveData()
    /**
     * Only level-1 pages count here. Any level-1 page other than these four is a detail page.
     */
    val currentPage: Flow<PageState> = pagingSource.filter { it.level() == 1 }.map { page ->
        when (page) {
            ScreenEventClose -> DiscoverPage.LIST
            PagerState -> DiscoverPage.PROGRESS
            AppFragment -> DiscoverPage.PANEL
            ScreenEventEmpty -> DiscoverPage.CALENDAR
            else -> DiscoverPage.DETAIL
        }
    }
    /**
     * Fires on every level-1 page, the list included.
     */
    val closeDetailEvent = pagingSource.filter { it.level() == 1 }.map { }
    /**
     * Emits nothing until namesState is set. Each open or close rebuilds the whole list, keeping
     * only QuranName entries.
     */
    val sliderItems = combine(namesState.filterNotNull(), expandedNames) { names, opened ->
        ViewBindings.toUiModels(names.names.filterIsInstance<QuranName>()).map { it.copy(isExpanded = it.number in opened) }
    }
    val isPanelListVisible = namesState.map { it != null }
    val colors = prayerNamesFlow
    val links = categoryEvents.map { rows -> rows.map { DictionaryUi(it.letterId, it.text, false) } }
    /**
     * There is no replay, so a text emitted while nothing collects is lost.
     */
    val selectedText = MutableSharedFlow<String>()
    val listPosition = pageIndexFlow
    val months = selectionEvent.map { it.holidays }
    /**
     * Kotlin's toByteArray is UTF-8, matching the charset. NO_WRAP keeps the URL on one line. For
     * example, "hi" becomes "data:text/html;charset=utf-8;base64,aGk=". An event that is not a
     * String throws here.
     */
    val openUrlEvent = articleEventsFlow.map { html ->
        "data:text/html;charset=utf-8;base64," + Base64.encodeToString((html as String).toByteArray(), Base64.NO_WRAP)
    }
    /**
     * Fires on every article event, along with the page to load.
     */
    val scrollToTopEvent = articleEventsFlow.map { }

    // The screen starts: the categories, then the dictionary's rows with its letters (from the database).
    suspend fun load() {
        LoadContinuation(this).load()
        FetchListEmitter(this).emitCategories()
        // first() throws if emitCategories put nothing into categoryEvents. Rows whose text is one
        // character long are taken as the letters.
        prayerNames.value = categoryEvents.replayCache.first().filter { it.text.length == 1 }
            .map { DictionaryUi(it.letterId, it.text, false) }
    }

    // A letter of the dictionary chosen: it is marked, and its entries are scrolled to.
    suspend fun selectItem(letter: DictionaryUi) {
        SelectItemByName(this, letter)()
        selectedText.emit(letter.text)
    }

    // A name of the names' panel clicked: it opens (its view logged) or closes.
    fun selectSlot(name: QuranNameUi, index: Int) {
        // The view is logged only when a name opens, not when it closes.
        if (!name.isExpanded) {
            viewModelScope.launch { analyticsManager.logDiscoverArticleView(name.transliteration, "DiscoverTabletFragment") }
        }
        // A set, so a name is open at most once. Clicking an open name removes it.
        expandedNames.update { if (name.number in it) it - name.number else it + name.number }
    }

    fun onScrollChanged(scrollY: Int, oldScrollY: Int) {
        // Only the latest position is kept.
        scrollPosition.value = scrollY
    }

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
                val resultData = result.data
                // Oldest lastUpdated first.
                val categories = resultData.sortedWith { t, t1 -> t.lastUpdated.compareTo(t1.lastUpdated) }
                    .toDisplayItems().toMutableList()

                val calendarItem = DiscoverCategoryUIModel(
                    id = "0",
                    categoryType = "islamic_calendar",
                    categoryName = "islamic_calendar",
                    categoryCover = "islamic_calendar",
                    isSelected = false
                )
                // The calendar entry always leads the list, with id "0".
                categories.add(0, calendarItem)

                // Emitted before the state turns LOADED, so a list is already cached when LOADED
                // is seen.
                calendarItemsFlow.emit(categories)
                calendarItemsState.value = LoadingState.LOADED
                loadingState.value = false
            }
            is Failure -> {
                // LOADED on failure too, so the progress ends either way.
                calendarItemsState.value = LoadingState.LOADED
                // Only a DefaultTask error gets the fallback list. Any other error keeps the
                // cached list, if there is one.
                if (result.error !is DefaultTask) {
                    loadingState.value = false
                    return
                }

                // Only this fallback branch sets loadingState to true. A later successful load
                // sets it back to false.
                loadingState.value = true

                val placeholderCategory = DiscoverCategoryUIModel(
                    id = "0",
                    categoryType = "islamic_calendar",
                    categoryName = "islamic_calendar",
                    categoryCover = "islamic_calendar",
                    isSelected = false
                )

                val glossaryCategory = DiscoverCategoryUIModel(
                    id = "1",
                    categoryType = "dictionary",
                    categoryName = "Glossary",
                    categoryCover = "android.resource://com.example.reader/2131231092",
                    isSelected = false
                )

                // Exactly two items, which the check at the top of this function treats as the
                // fallback, so the next call loads again.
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
        // Runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            loadSurahCoroutine(this@DiscoverViewModel, key, label)
        }
    }

    fun setSelectedIndex(index: Int?) {
        // Cancelled with the ViewModel, like the navigation launch.
        viewModelScope.launch {
            PublishValue(this@DiscoverViewModel, index)()
        }
    }

    fun handleAction(action: PageData) {
        // Cancelled with the ViewModel.
        viewModelScope.launch {
            UpdateNavigationStack(this@DiscoverViewModel, action)()
        }
    }
}
