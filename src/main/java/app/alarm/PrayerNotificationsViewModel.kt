package app.alarm

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.WidgetRefreshManager
import app.database.entity.PrayerEntity
import app.prayer.times.CalculatePrayerTimesUseCase
import app.prayer.times.LocationCheckUseCase
import app.prayer.times.LocationScheduleUseCase
import app.prayer.times.ShouldPromptUseCase
import app.repository.LocationRepository
import app.repository.PrayerTimesRepository
import app.repository.SettingsRepository
import app.settings2.DorneLix
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import result.Success

// The view model of PrayerNotificationsFragment. No file holds it: written from the fragment's use and from
// app/alarm, whose functions are its members' work (the names of its members are theirs). What the screen shows:
// the notifications' switch (the settings' notifications), the device's location's switch and the chosen place,
// the calculation and juristic methods, the 24-hour format, today's times and each prayer's notification.
class PrayerNotificationsViewModel(
    context: Context,
    val prayerTimesRepository: PrayerTimesRepository,
    val locationRepository: LocationRepository,
    val settingsRepository: SettingsRepository,
    val activatePrayerNotificationsUseCase: LocationScheduleUseCase,
    val calculatePrayerTimesUseCase: CalculatePrayerTimesUseCase,
    val shouldRequestLocationInaccuracyUseCase: LocationCheckUseCase,
    val isTimeFormatSettingAvailableUseCase: ShouldPromptUseCase,
) : ViewModel() {

    internal val widgetManager = WidgetRefreshManager(context.applicationContext)

    val timeFormat24h: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
    val timeFormat12h: DateTimeFormatter = DateTimeFormatter.ofPattern("h:mm a")

    private val prayerSettings = (prayerTimesRepository.dorneLix as DorneLix).settings.data

    // Today's times, formatted (formatTimestamps)
    val prayerTimesState = MutableStateFlow<List<PrayerNotificationUiModel>>(emptyList())
    val prayerTimes: Flow<List<PrayerNotificationUiModel>> = prayerTimesState.asStateFlow()

    // The prayers' rows: each one's notification
    val prayerTimesFlow = MutableStateFlow<List<PrayerEntity>>(emptyList())

    // Whether exact alarms may be set (alarmPermission); false shows the dialog that leads to the setting
    val uiEvents = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val uiEventFlow: Flow<Boolean> = uiEvents.asSharedFlow()

    // Whether the device's location is used while the notifications are on (CombineFlagsLambda)
    val uiEventChannel = MutableSharedFlow<Boolean>(replay = 1)

    // The location permissions' answer (emitEnabled)
    val eventChannel = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val events: Flow<Boolean> = eventChannel.asSharedFlow()

    val settingsState: Flow<Boolean> = settingsRepository.settingsFlow.distinctUntilChanged()

    val locationInaccuracyState: Flow<Boolean> = locationRepository.observeLocations()
        .map { (it as? Success)?.data ?: false }
        .distinctUntilChanged()

    val locationState: Flow<String> = locationRepository.observeSettings().distinctUntilChanged()

    val nextPrayerState: Flow<String> = prayerSettings.transformLatest { EmitEnumNameLambda(this@PrayerNotificationsViewModel)(this) }
        .distinctUntilChanged()

    val permissionState: Flow<Int> = prayerSettings.transformLatest { EmitSourceValueLambda(this@PrayerNotificationsViewModel)(this) }
        .distinctUntilChanged()

    val alertState: Flow<Boolean> = prayerSettings.map { it[DorneLix.use24HourKey] ?: false }.distinctUntilChanged()

    val scheduleState: Flow<Boolean> = settingsState.transformLatest { EmitDeferredValueLambda(this@PrayerNotificationsViewModel)(this) }

    val notificationState: Flow<Boolean> = flow { collectExactAlarmFlow(this) }

    init {
        refreshPrayerTimes()
        scheduleNotifications()
        viewModelScope.launch(block = CombineFlagsLambda(this))
    }

    // The prayers' rows read again
    fun refreshPrayerTimes() {
        viewModelScope.launch { prayerTimesFlow.value = prayerTimesRepository.getPrayerTimes() }
    }

    // Today's times calculated (and the alarms set) where the user is
    fun scheduleNotifications() {
        viewModelScope.launch(block = CollectErrorLambda(this))
    }

    // The prayers' alarms' switch (refreshAlarmState)
    fun setNotificationsEnabled(enabled: Boolean) {
        viewModelScope.launch { refreshAlarmState(enabled) }
    }

    // The notifications switched on or off, where exact alarms may be set (alarmPermission)
    fun setTimeFormatEnabled(context: Context, enabled: Boolean) {
        viewModelScope.launch { launchAlarmPermission(context.applicationContext, enabled) }
    }

    // The device's location used, or not (scheduleAlarms)
    fun setAlertsEnabled(enabled: Boolean) {
        viewModelScope.launch { scheduleAlarms(enabled) }
    }

    // The location permissions granted, or not (emitEnabled)
    fun onLocationPermissionsResult(granted: Boolean) {
        viewModelScope.launch { emitEnabled(granted) }
    }

    // The 24-hour format's switch: stored in the prayer settings (which formatTimestamps reads), the times shown again
    fun setUse24HourFormat(enabled: Boolean) {
        viewModelScope.launch {
            (prayerTimesRepository.dorneLix as DorneLix).settings.edit { it[DorneLix.use24HourKey] = enabled }
            scheduleNotifications()
        }
    }
}
