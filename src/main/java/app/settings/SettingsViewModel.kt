package app.settings

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.LocationTracker
import app.auth.AuthRepository
import app.backup.sync.BackupSyncManager
import app.bookmark.usecase.ResultBookmarkSync
import app.bookmarks.AuthStateFlow
import app.language.SettingsFlow
import app.quran.ui.FlowWrapper
import app.repository.SettingsRepository
import app.statistics.sync.UpdateRemoteStatisticUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import sync.SyncStatisticUseCase

class SettingsViewModel(
    settingsRepository: SettingsRepository,
    authRepository: AuthRepository,
    val quranNotificationManager: LocationTracker,
    val signOutUseCase: SyncStatisticUseCase,
    val syncRemoteStatisticUseCase: UpdateRemoteStatisticUseCase,
    val syncRemoteBookmarksUseCase: ResultBookmarkSync,
    val removeUserWithRemoteDataStoreUseCase: BackupSyncManager,
    val context: Context,
) : ViewModel() {
    
    val userFlow = AuthStateFlow(
        authRepository.authStateFlow, 
        1
    )

    // The numeric argument selects the transformation each flow wrapper applies
    val statisticsState = FlowWrapper(
        SettingsFlow(settingsRepository.settingsPreferences.dataStore.data, 22),
        10
    ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    val bookmarksState = ProgressFlow(
        SettingsFlow(settingsRepository.settingsPreferences.dataStore.data, 23),
        0
    ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    val loadingFlow = MutableStateFlow(false)

    val refreshEvents = MutableSharedFlow<Unit>()
    val refreshFlow = refreshEvents.asSharedFlow()

    val syncFlow = MutableStateFlow<Boolean?>(null)
    val syncState = syncFlow.asStateFlow()

    val signOutEvents = MutableSharedFlow<Unit>()
    val signOutFlow = signOutEvents.asSharedFlow()

    val settingsEvents = MutableSharedFlow<SettingsEvent>()
    val settingsFlow = settingsEvents.asSharedFlow()
}
