package app.quran.audio

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsLogger
import app.constants2.AudioRemoteUrlProvider
import app.coroutine.CoroutineDispatchers
import app.download3.FilePathProvider
import app.download3.VerseDownloadManager
import app.language.LangUtils
import app.network3.NetworkMonitor
import app.reciter.Reciter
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
    private val audioRemoteUrlProvider: AudioRemoteUrlProvider,
    private val verseDownloadManager: VerseDownloadManager,
    private val filePathProvider: FilePathProvider,
    internal val audioController: PlaybackController,
    private val networkConnectivityManager: NetworkMonitor,
    internal val analyticsManager: AnalyticsLogger,
    private val dispatchers: CoroutineDispatchers
) : ViewModel() {
    private val _languageOptions = MutableStateFlow<List<ReciterItem>>(emptyList())
    val languageOptionsState = _languageOptions.asStateFlow()
    private val _themeMode = MutableStateFlow(1)
    val themeModeState = _themeMode.asStateFlow()
    private val pendingCommands = MutableSharedFlow<Reciter>(replay = 1)
    val pendingCommandsState = pendingCommands.asSharedFlow()

    private val _refreshRequests = MutableSharedFlow<Unit>()
    val refreshRequestsState = _refreshRequests.asSharedFlow()

    private val _isPlaying: StateFlow<Boolean> = settingsRepository.getPlaybackStateFlow()
        .map { it.isPlaying }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)
    val isPlaying get() = _isPlaying

    private val _currentSurahVerseRange: SharedFlow<IntRange?> = settingsRepository.getAudioSettingsFlow()
        .map { it.verseRange }
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 0)
    val currentSurahVerseRange get() = _currentSurahVerseRange

    internal val currentAudioUrl = MutableStateFlow<String?>(null)
    internal val pendingAudioUrl = MutableStateFlow<String?>(null)


    init {
        audioController.connect()
        viewModelScope.launch {
            settingsRepository.getSettingsFlow().collectLatest {
                val language = LangUtils.languageOf(it)
                _themeMode.update {
                    if (language != LanguageCode.ENGLISH && language != LanguageCode.NONE) {
                        2
                    } else {
                        1
                    }
                }
                // Every language except the first entry, with the current one marked as selected
                _languageOptions.update {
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
        CoroutineScope(dispatchers.Default + SupervisorJob()).launch {
            // Nothing is playing: release right away
            if (!isPlaying.value) {
                audioController.release()
                super.onCleared()
                return@launch
            }

            val currentSelectedIndex =
                settingsRepository.getSettingsFlow().first()

            if (currentSelectedIndex.id == 0) {
                settingsRepository.setKeepScreenOn(false)
            }

            audioController.release()
            super.onCleared()
        }
    }

    suspend fun selectReciter(reciterId: LanguageCode) =
        ReciterSwitcher(this, reciterId).invoke()

    suspend fun continuePlayback() = PlaybackToggler(this, true).invoke()

    suspend fun stopPlayback() = PlaybackToggler(this, false).invoke()

    suspend fun selectFirstTransition(reciter: AudioPreference) =
        PlaybackEventSender(this, reciter).invoke()

    suspend fun updateUrl(url: String) = UrlSetter(this, url).invoke()

    suspend fun to(url: String) = PendingUrlClearer(this, url).invoke()

    suspend fun logActiveUrl() = ActiveUrlAnalytics(this).invoke()
}
