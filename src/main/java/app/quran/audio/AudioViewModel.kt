/*
 * Backs the audio settings screen: it connects the player, turns stored preferences into a
 * language list and a mode number, and tracks whether playback is running. User actions go through
 * small helper classes, each of which takes this view model and reaches its internal flows,
 * preferences and player. The two URL flows are written by those helpers and read back for
 * analytics. When cleared, it releases the player and restores the connection captured at
 * construction.
 */
package app.quran.audio

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsLogger
import app.constants2.AudioRemoteUrlProvider
import androidx.datastore.preferences.core.edit
import app.audio.Reciter
import app.download3.ContextHolder
import app.download3.DownloadPaths
import app.playback.Playing
import app.settings2.SettingsRepository
import concurrency.CoroutineDispatchers
import app.network3.NetworkMonitor
import app.reciter.ReciterItem
import app.repository.QuranSettingsRepository
import app.support.PlaybackController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AudioViewModel(
    internal val settingsRepository: QuranSettingsRepository,
    internal val audioRemoteUrlProvider: AudioRemoteUrlProvider,
    internal val verseDownloadManager: ContextHolder,
    internal val filePathProvider: DownloadPaths,
    internal val audioController: PlaybackController,
    internal val networkConnectivityManager: NetworkMonitor,
    internal val analyticsManager: AnalyticsLogger,
    private val dispatchers: CoroutineDispatchers
) : ViewModel() {
    private val _languageOptions = MutableStateFlow<List<ReciterItem>>(emptyList())
    val languageOptionsState = _languageOptions.asStateFlow()
    /**
     * Holds 1 or 2: it starts at 1 and becomes 2 once the stored first language is neither ENGLISH
     * nor NONE.
     */
    private val _themeMode = MutableStateFlow(1)
    val themeModeState = _themeMode.asStateFlow()
    // The sample of the chosen reciter to play: its file when downloaded, else its address
    internal val pendingCommands = MutableSharedFlow<String>(replay = 1)
    val pendingCommandsState = pendingCommands.asSharedFlow()

    /**
     * There is no replay, so an emission made while nothing is collecting is dropped.
     */
    internal val refreshRequests = MutableSharedFlow<Unit>()
    val refreshRequestsState = refreshRequests.asSharedFlow()

    /**
     * Starts as false and follows the player only while something collects it.
     */
    private val _isPlaying: StateFlow<Boolean> = audioController.playerState
        .map { it is Playing }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)
    val isPlaying get() = _isPlaying

    /**
     * currentAudioUrl is set through to() and pendingAudioUrl through updateUrl(); both start as
     * null, and logActiveUrl reads both.
     */
    internal val currentAudioUrl = MutableStateFlow<String?>(null)
    internal val pendingAudioUrl = MutableStateFlow<String?>(null)


    // The shared player's connection (the reader's) while the screen uses its own; given back when it closes
    private val sharedConnection = audioController.controllerFuture

    init {
        audioController.connect()
        viewModelScope.launch {
            // collectLatest restarts on every preference change, including the one setBothReciters
            // writes, and rebuilds both flows from that snapshot; a stored name that matches no
            // LanguageCode makes valueOf throw.
            settingsRepository.settingsRepository.dataStore.data.collectLatest {
                // The recitation that plays first when both play (ARABIC when unset)
                val language = it[SettingsRepository.isEnglishReciterFirst]?.let(LanguageCode::valueOf) ?: LanguageCode.ARABIC
                _themeMode.update {
                    if (language != LanguageCode.ENGLISH && language != LanguageCode.NONE) {
                        2
                    } else {
                        1
                    }
                }
                // Every language except the first entry, with the current one marked as selected
                _languageOptions.update {
                    // With four entries, three items are listed; if the stored language is the
                    // first entry, none of them is marked selected.
                    LanguageCode.entries.takeLast(LanguageCode.entries.size - 1).map {
                        ReciterItem(
                            code = it,
                            isSelected = it == language
                        )
                    }
                }
            }
        }
    }

    override fun onCleared() {
        // The MediaController is released on the main thread: the screen's own connection, the shared one goes on
        CoroutineScope(dispatchers.main + SupervisorJob()).launch {
            // Nothing is playing: release right away
            if (!isPlaying.value) {
                audioController.release()
                audioController.controllerFuture = sharedConnection
                super.onCleared()
                return@launch
            }

            // Only reached while playing: a stored reciter with id 0 turns keep-screen-on off
            // before the release.
            val currentSelectedIndex =
                settingsRepository.reciterFlow.first()

            if (currentSelectedIndex.id == 0) {
                settingsRepository.setKeepScreenOn(false)
            }

            audioController.release()
            audioController.controllerFuture = sharedConnection
            super.onCleared()
        }
    }

    /**
     * Each action builds a one-shot helper bound to this view model and runs it.
     */
    suspend fun selectReciter(reciterId: Reciter) =
        ReciterSwitcher(this, reciterId).invoke()

    suspend fun continuePlayback() = PlaybackToggler(this, true).invoke()

    suspend fun stopPlayback() = PlaybackToggler(this, false).invoke()

    suspend fun selectFirstTransition(reciter: LanguageCode) =
        PlaybackEventSender(this, reciter).invoke()

    suspend fun updateUrl(url: String) = UrlSetter(this, url).invoke()

    suspend fun to(url: String) = PendingUrlClearer(this, url).invoke()

    suspend fun logActiveUrl() = ActiveUrlAnalytics(this).invoke()

    // Both recitations (the translation's and the Arabic) play, or the chosen one alone (the screen's switch).
    suspend fun setBothReciters(enabled: Boolean) {
        // Only writes the flag; the init collector then runs again with the new snapshot.
        settingsRepository.settingsRepository.dataStore.edit { it[SettingsRepository.isBothReciters] = enabled }
    }
}
