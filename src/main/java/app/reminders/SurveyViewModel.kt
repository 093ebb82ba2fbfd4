/*
 * Holds the survey- and reminder-related dependencies and the event streams that screens observe.
 * Construction alone starts the background work: the init block launches several lambda objects
 * that read the view model's public properties and feed its flows and channels. The
 * view-model-scoped jobs are cancelled when the view model is cleared. The one-time accessibility
 * check runs in its own scope and is not tied to this lifecycle.
 */
package app.reminders

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.screens.SyncedScreenReporter
import app.analytics.AccessibilityTracker
import app.analytics.AnalyticsLogger
import app.prayer.settings.ApplyLanguageUseCase
import app.prayer.times.LocationScheduleUseCase
import app.repository.MainPreferencesRepository
import app.repository.QuranSettingsRepository
import app.repository.SettingsRepository
import app.settings.flow.UpdateSettingsUseCase
import app.statistics.sync.SyncReminderCheckUseCase
import app.survey.DisplayMode
import app.survey.SurveyEligibilityChecker
import app.survey.SurveyPrefetcher
import app.survey.SurveyRefresher
import app.survey.SurveyUrlFetcher
import concurrency.CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Most dependencies are public vals so that the separate lambda classes can reach them.
 * accessibilitySettingsDetector is only a constructor parameter, so it is usable in init but not
 * afterwards.
 */
class SurveyViewModel(
    val analyticsManager: AnalyticsLogger,
    val sessionOverUseCase: SyncedScreenReporter,
    val mainRepository: MainPreferencesRepository,
    val isRemindToSetGoalsUseCase: SyncReminderCheckUseCase,
    val updateRemoteSettingsUseCase: UpdateSettingsUseCase,
    val settingsRepository: SettingsRepository,
    val quranSettingsRepository: QuranSettingsRepository,
    val setAppLanguageUseCase: ApplyLanguageUseCase,
    val dispatchers: CoroutineDispatchers,
    val activatePrayerNotificationsUseCase: LocationScheduleUseCase,
    accessibilitySettingsDetector: AccessibilityTracker,
    val checkSurveyEligibilityUseCase: SurveyEligibilityChecker,
    val setSurveyCompletedUseCase: SurveyRefresher,
    val getSurveyUrlUseCase: SurveyUrlFetcher,
    val setSurveyPopupClosedUseCase: SurveyPrefetcher,
) : ViewModel() {

    /**
     * A MutableSharedFlow created with default arguments has no replay and no buffer. An emit
     * suspends until every current collector takes the value, and a value emitted while nobody
     * collects is lost.
     */
    val surveyEvents: MutableSharedFlow<NavigationEvent> = MutableSharedFlow()
    /**
     * Channel() with no capacity is a rendezvous channel, so a send suspends until a collector
     * receives the item. Through receiveAsFlow, each item reaches exactly one collector, even if
     * several collect.
     */
    val surveyEventChannel: Channel<Unit> = Channel()
    val surveyEventFlow: Flow<Unit> = surveyEventChannel.receiveAsFlow()
    /**
     * Only the asSharedFlow view is meant for collectors, so outside code cannot emit into it
     * through that reference.
     */
    val screenEvents: MutableSharedFlow<Boolean> = MutableSharedFlow()
    val screenEventFlow: Flow<Boolean> = screenEvents.asSharedFlow()
    val popupEventChannel: Channel<Unit> = Channel()
    val popupEventFlow: Flow<Unit> = popupEventChannel.receiveAsFlow()

    /**
     * Four coroutines are started in viewModelScope, and each gets its own launch scope as an
     * argument. They run concurrently, so launch order does not fix the order in which they make
     * progress.
     */
    init {
        viewModelScope.launch { RemoteSettingsLambda(this@SurveyViewModel)(this) }
        viewModelScope.launch { RefreshLocaleLambda(this@SurveyViewModel)(this) }
        viewModelScope.launch { ForwardEmitLambda(this@SurveyViewModel)(this) }
        viewModelScope.launch { EmitSignalLambda(this@SurveyViewModel)(this) }
        // The accessibility refresh is skipped once the static AccessibilityTracker.reported flag
        // is set. Its scope is newly created on the IO dispatcher, so it is not cancelled with the
        // view model.
        if (!AccessibilityTracker.reported) {
            CoroutineScope(accessibilitySettingsDetector.dispatchers.io).launch { accessibilitySettingsDetector.refreshLocale() }
        }
        // The notification-permission state is read at launch time and passed in as a snapshot.
        // Later changes to that setting are not seen by this reminder toggle.
        viewModelScope.launch {
            ToggleReminderLambda(
                this@SurveyViewModel, DisplayMode.FOREGROUND,
                NotificationManagerCompat.from(accessibilitySettingsDetector.context).areNotificationsEnabled()
            )(this)
        }
    }
}
