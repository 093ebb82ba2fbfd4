/*
 * Builds the home screen's state for HomeFragment from repositories and use cases. Construction
 * starts five coroutines in viewModelScope and forces a refresh of five widget types. Everything
 * else is exposed as flows: shared flows for one-off events, some of which replay the last value,
 * and state flows that run their upstream only while something collects them. Helper lambdas and
 * coroutines receive this view model and work on its public channels, and each of the last three
 * methods starts one of them.
 */
package app.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsLogger
import app.analytics.LocationTracker
import app.analytics.WidgetRefreshManager
import app.events.LoadCommand
import app.events.LoadEvent
import app.loading.LoadingState
import app.network3.NetworkMonitor
import app.prayer.settings.DorneLixSource
import app.prayer.times.CalculatePrayerTimesUseCase
import app.prayer.times.GetNextPrayerFlowUseCase
import app.prayer.times.LocationCheckUseCase
import app.quran.model.Language
import app.refresh.LocationRefreshChecker
import app.refresh.SettingsRefreshChecker
import app.repository.LocationRepository
import app.repository.MainPreferencesRepository
import app.repository.PrayerTimesRepository
import app.repository.ReviewRepository
import app.repository.SettingsRepository
import app.repository.StatisticSyncRepository
import app.review.ReviewEligibilityChecker
import app.statistics.StatisticCounts
import app.statistics.StatisticTotals
import app.statistics.sync.StatisticSyncUseCase
import app.statistics.sync.WeeklyTotalsLoader
import app.verse2.VerseOfTheDayRepository
import app.widget.PrayerWidgetProvider
import app.widget.WidgetType
import kotlinx.coroutines.flow.Flow
import com.melvanex.quran.presentation.widgets.QuranBigWidget
import com.melvanex.quran.presentation.widgets.QuranMediumSmallerWidget
import com.melvanex.quran.presentation.widgets.QuranMediumWidget
import com.melvanex.quran.presentation.widgets.QuranSmallWidget
import com.melvanex.quran.presentation.widgets.QuranVerseOfTheDayWidget
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.quran.model.Verse2
import result.Result2

class HomeViewModel @Inject constructor(
    val statisticRepository: StatisticSyncRepository,
    val settingsRepository: SettingsRepository,
    val locationRepository: LocationRepository,
    val mainRepository: MainPreferencesRepository,
    val prayerTimesRepository: PrayerTimesRepository,
    val getCurrentWeekStatisticSumUseCase: WeeklyTotalsLoader,
    val confirmLocationUseCase: LocationRefreshChecker,
    val shouldRequestBackgroundLocationUseCase: SettingsRefreshChecker,
    val shouldRequestLocationInaccuracyUseCase: LocationCheckUseCase,
    val getDayVerseUseCase: VerseOfTheDayRepository,
    getPrayerFlowUseCase: GetNextPrayerFlowUseCase,
    calculatePrayerTimesUseCase: CalculatePrayerTimesUseCase,
    val quranNotificationManager: LocationTracker,
    val analyticsManager: AnalyticsLogger,
    val isShowReviewUseCase: ReviewEligibilityChecker,
    val reviewRepository: ReviewRepository,
    widgetManger: WidgetRefreshManager,
    val checkIsStatisticSyncingUseCase: StatisticSyncUseCase,
    getAppLanguageUseCase: DorneLixSource,
    networkConnectivityManager: NetworkMonitor,
) : ViewModel() {

    /**
     * With no replay, a value emitted while nothing collects is dropped. emit suspends until every
     * current collector has taken the value.
     */
    val statisticEventChannel = MutableSharedFlow<DailyVerseUIModel>()
    val statisticEventFlow = statisticEventChannel.asSharedFlow()

    /**
     * A replay of one hands the latest value, including a null, to a collector that subscribes
     * later, for example after the fragment's view is recreated.
     */
    val prayerTimeEventChannel = MutableSharedFlow<LocationConfirmationUIModel?>(replay = 1)
    val prayerTimeEventFlow = prayerTimeEventChannel.asSharedFlow()

    val notificationEventChannel = MutableSharedFlow<Boolean?>(replay = 1)
    val notificationEventFlow = notificationEventChannel.asSharedFlow()

    val reminderEventChannel = MutableSharedFlow<Boolean>()
    val reminderEventFlow = reminderEventChannel.asSharedFlow()

    val locationEventChannel = MutableSharedFlow<Boolean?>(replay = 1)
    val locationEventFlow = locationEventChannel.asSharedFlow()

    /**
     * Holds one Int starting at 0 and skips any value equal to the current one.
     */
    val settingsStateChannel = MutableStateFlow(0)
    val settingsStateFlow = settingsStateChannel.asStateFlow()

    /**
     * Kotlin runs this block and the property initializers in the order they are written, so
     * fields declared below it are still unset while it runs. viewModelScope runs on the main
     * thread, and its launches can start executing before the block ends. After their first
     * suspension, the five coroutines run in no fixed order.
     */
    init {
        viewModelScope.launch {
            ResumeLocationSetup(this@HomeViewModel)()
        }
        viewModelScope.launch {
            EmitGoalTextLambda(this@HomeViewModel)()
        }
        viewModelScope.launch {
            EmitFlagLambda(this@HomeViewModel)()
        }
        viewModelScope.launch {
            FetchAndEmitLambda(this@HomeViewModel).run()
        }
        viewModelScope.launch {
            DataCollectLambda(this@HomeViewModel).run()
        }

        // Refresh every home screen widget type
        PrayerWidgetProvider.forceUpdate(widgetManger.context, WidgetType.VERSE_OF_THE_DAY)
        PrayerWidgetProvider.forceUpdate(widgetManger.context, WidgetType.SMALL)
        PrayerWidgetProvider.forceUpdate(widgetManger.context, WidgetType.MEDIUM_SMALLER)
        PrayerWidgetProvider.forceUpdate(widgetManger.context, WidgetType.MEDIUM)
        PrayerWidgetProvider.forceUpdate(widgetManger.context, WidgetType.BIG)
    }

    /**
     * WhileSubscribed has no timeout here, so the upstream stops as soon as the last collector
     * leaves, but the last value is kept. Until the first emission the value reads false.
     */
    val settingsState: StateFlow<Boolean> = settingsRepository.settingsFlow.stateIn(
        scope = viewModelScope,
        initialValue = false,
        started = SharingStarted.WhileSubscribed()
    )

    /**
     * The flow emits once per start. The weekly totals are loaded when the first collector
     * subscribes, and again only after all collectors have left and one returns. A collector that
     * joins after the emission receives nothing.
     */
    val statisticState = flow {
        emit(getCurrentWeekStatisticSumUseCase.handle(LoadCommand.INSTANCE))
    }
        .shareIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            replay = 0
        )

    /**
     * Follows the same start and replay rules as statisticState, but for the review eligibility
     * check.
     */
    val refreshSurveyState = flow {
        emit(isShowReviewUseCase.checkEligibility())
    }
        .shareIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            replay = 0
        )


    /**
     * The flow's collector is passed to EmitGoalPairLambda, which emits into it. Until it does,
     * readers see zeroed totals and counts.
     */
    val notificationState = flow {
        EmitGoalPairLambda(this@HomeViewModel)(this)
    }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue =
                LoadingState(
                    StatisticTotals(0, 0, 0),
                    StatisticCounts(0, 0, 0)
                )
        )

    /**
     * mapLatest with the identity passes each language through unchanged. ENGLISH is shown until
     * the settings flow emits.
     */
    val languageState =
        getAppLanguageUseCase.getSettingsFlow(LoadEvent.INSTANCE)
            .mapLatest { it }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = Language.ENGLISH
            )

    /**
     * If building the list throws, catch emits an empty list and the upstream ends, so this run
     * sends no further lists. Readers also see an empty list before the first result.
     */
    val prayerTimesState =
        flow {
            PrayerTimesUiFlowCoroutine(calculatePrayerTimesUseCase, this@HomeViewModel).execute(this)
        }
            .catch { emit(listOf<PrayerTimeUIModel>()) }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = listOf<PrayerTimeUIModel>()
            )

    val reviewPromptChannel = MutableStateFlow(false)
    val reviewPromptFlow = reviewPromptChannel.asStateFlow()

    /**
     * Next-prayer values are shared without replay, so a new collector waits for the next
     * emission.
     */
    val prayerFlowState = getPrayerFlowUseCase.handle(LoadEvent.INSTANCE)
        .shareIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            replay = 0
        )

    val locationNameState = locationRepository.observeSettings()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = "",
        )

    /**
     * Null means there is no confirmation to show, and it is the starting value.
     */
    val locationConfirmationChannel = MutableStateFlow<LocationConfirmationUIModel?>(null)
    val locationConfirmationFlow = locationConfirmationChannel.asStateFlow()

    /**
     * onEach has no receiver, so this refers to the view model. VerseCollectLambda runs for each
     * network state before that state is shared, and only while something collects.
     */
    val connectivityState =
            networkConnectivityManager.observeNetworkState()
                    .onEach { VerseCollectLambda(this).run(it) }
                    .shareIn(
                            scope = viewModelScope,
                            started = SharingStarted.WhileSubscribed(),
                            replay = 0,
                    )

    // The verse of the day, fetched again as the connection comes back (VerseCollectLambda).
    val _verseOfTheDayState = MutableStateFlow<Result2<Verse2>?>(null)

    // What HomeFragment collects: the location's confirmation, the connection, the verse to open, the
    // location's dialogs (permission, background location), the review prompt and the new features' picker.
    val stateEvent: Flow<LocationConfirmationUIModel?> get() = prayerTimeEventFlow
    /**
     * These getters return the same shared instances on every call.
     */
    val connectionState get() = connectivityState
    val initializationState get() = statisticEventFlow
    val locationPermissionRequired get() = notificationEventFlow
    /**
     * These two flows are cold and not shared: each collector runs its lambda again with its own
     * FlowCollector.
     */
    val backgroundLocationRequired = flow { CollectFlagLambda(this@HomeViewModel)(this) }
    val backgroundLocationSelected = flow { CombineFlagsLambda(this@HomeViewModel)(this) }
    val adhanSettingsEvent get() = reminderEventFlow
    val pickerDialogEvent get() = locationEventFlow

    /**
     * Each call launches a new coroutine with no deduplication, so two quick calls run the work
     * twice.
     */
    fun verseOfDayAnalytics() {
        viewModelScope.launch { DailyVerseLoadCoroutine(this@HomeViewModel).execute() }
    }

    // The background location's dialog: confirmed (not asked again for 30 days) or declined (the
    // chosen location is used instead of the device's).
    fun navigateToExplore() {
        // The work runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch { PrayerSyncAtNowCoroutine(this@HomeViewModel).execute() }
    }

    /**
     * Returns without waiting for RefreshGoalsLambda to finish.
     */
    fun listenSurah() {
        viewModelScope.launch { RefreshGoalsLambda(this@HomeViewModel)() }
    }
}
