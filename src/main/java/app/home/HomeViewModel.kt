package app.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsLogger
import app.analytics.LocationTracker
import app.analytics.WidgetRefreshManager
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
import app.usecase.NoParams
import app.verse2.VerseOfTheDayRepository
import app.widget.WidgetType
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

class HomeViewModel @Inject constructor(
    private val statisticRepository: StatisticSyncRepository,
    private val settingsRepository: SettingsRepository,
    private val locationRepository: LocationRepository,
    private val mainRepository: MainPreferencesRepository,
    private val prayerTimesRepository: PrayerTimesRepository,
    private val getCurrentWeekStatisticSumUseCase: WeeklyTotalsLoader,
    private val confirmLocationUseCase: LocationRefreshChecker,
    private val shouldRequestBackgroundLocationUseCase: SettingsRefreshChecker,
    private val shouldRequestLocationInaccuracyUseCase: LocationCheckUseCase,
    private val getDayVerseUseCase: VerseOfTheDayRepository,
    getPrayerFlowUseCase: GetNextPrayerFlowUseCase,
    calculatePrayerTimesUseCase: CalculatePrayerTimesUseCase,
    private val quranNotificationManager: LocationTracker,
    private val analyticsManager: AnalyticsLogger,
    private val isShowReviewUseCase: ReviewEligibilityChecker,
    private val reviewRepository: ReviewRepository,
    widgetManger: WidgetRefreshManager,
    private val checkIsStatisticSyncingUseCase: StatisticSyncUseCase,
    getAppLanguageUseCase: DorneLixSource,
    networkConnectivityManager: NetworkMonitor,
) : ViewModel() {

    private val statisticEventChannel = MutableSharedFlow<StatisticEvents>()
    val statisticEventFlow = statisticEventChannel.asSharedFlow()

    private val prayerTimeEventChannel = MutableSharedFlow<PrayerTimeEvent>(replay = 1)
    val prayerTimeEventFlow = prayerTimeEventChannel.asSharedFlow()

    private val notificationEventChannel = MutableSharedFlow<NotificationEvents>(replay = 1)
    val notificationEventFlow = notificationEventChannel.asSharedFlow()

    private val reminderEventChannel = MutableSharedFlow<ReminderEvent>()
    val reminderEventFlow = reminderEventChannel.asSharedFlow()

    private val locationEventChannel = MutableSharedFlow<HomeLocationEvent>(replay = 1)
    val locationEventFlow = locationEventChannel.asSharedFlow()

    private val settingsStateChannel = MutableStateFlow(0)
    val settingsStateFlow = settingsStateChannel.asStateFlow()

    init {
        viewModelScope.launch {
            resumeLocationSetup()
        }
        viewModelScope.launch {
            emitGoalTextLambda()
        }
        viewModelScope.launch {
            emitFlagLambda()
        }
        viewModelScope.launch {
            fetchAndEmitLambda()
        }
        viewModelScope.launch {
            dataCollectLambda()
        }

        // Refresh every home screen widget type
        QuranVerseOfTheDayWidget().forceUpdate(widgetManger.context, WidgetType.VERSE_OF_THE_DAY)
        QuranSmallWidget().forceUpdate(widgetManger.context, WidgetType.SMALL)
        QuranMediumSmallerWidget().forceUpdate(widgetManger.context, WidgetType.MEDIUM_SMALLER)
        QuranMediumWidget().forceUpdate(widgetManger.context, WidgetType.MEDIUM)
        QuranBigWidget().forceUpdate(widgetManger.context, WidgetType.BIG)
    }

    val settingsState: StateFlow<Boolean> = settingsRepository.getSettingsFlow().stateIn(
        scope = viewModelScope,
        initialValue = false,
        started = SharingStarted.WhileSubscribed()
    )

    val statisticState = flow {
        emitAll(getCurrentWeekStatisticSumUseCase.getSettingsFlow(NoParams))
    }
        .shareIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            replay = 0
        )

    val refreshSurveyState = flow {
        emit(isShowReviewUseCase())
    }
        .shareIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            replay = 0
        )


    val notificationState = flow {
        emitAll(mainRepository.getMainPreferences())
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

    val languageState =
        getAppLanguageUseCase.getSettingsFlow(NoParams)
            .mapLatest { it.appLanguage }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = Language.ENGLISH
            )

    val verseOfTheDayState =
        flow {
            emit(calculatePrayerTimesUseCase())
        }
            .catch { emit(listOf()) }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = listOf()
            )

    val reviewPromptChannel = MutableStateFlow(false)
    val reviewPromptFlow = reviewPromptChannel.asStateFlow()

    val prayerFlowState = getPrayerFlowUseCase.getSettingsFlow(NoParams)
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

    val locationConfirmationChannel = MutableStateFlow<LocationConfirmationUIModel?>(null)
    val locationConfirmationFlow = locationConfirmationChannel.asStateFlow()

    val connectivityState =
            networkConnectivityManager.observeNetworkState()
                    .onEach { onNetworkStateChanged(it) }
                    .shareIn(
                            scope = viewModelScope,
                            started = SharingStarted.WhileSubscribed(),
                            replay = 0,
                    )
}
