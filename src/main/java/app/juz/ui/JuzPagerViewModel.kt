package app.juz.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsLogger
import app.juz.JuzRepositoryHolder
import app.support.AyahSummaryBuilder
import app.support.PlaybackController
import verse.VerseWithChapterLoader
import app.repository.ChapterRepository
import app.repository.QuranSettingsRepository
import app.playback.PlayerStatsManager
import app.playback.Playing
import app.playertitle.ChapterInfo
import app.quran.audio.ConnectionStatus
import app.quran.model.Verse
import app.util2.connectionStatus
import app.util2.getResultOrNull
import app.verse.VerseSelection
import app.playback.PreferenceStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class JuzPagerViewModel(
    val chaptersRepository: ChapterRepository,
    quranSettingsRepository: QuranSettingsRepository,
    val dataSharingManager: AyahSummaryBuilder,
    val audioController: PlaybackController,
    val analyticsManager: AnalyticsLogger,
    getAllJuzPartUseCase: JuzRepositoryHolder,
    val playerDataManager: PreferenceStore,
    val getLastListenVerseUseCase: VerseWithChapterLoader
) : ViewModel() {

    init {
        audioController.connect()
    }

    val pageEvents = MutableSharedFlow<Unit>(replay = 1)
    val pageEventsFlow = pageEvents.asSharedFlow()

    val refreshEvents = MutableSharedFlow<Any?>(replay = 1)
    val refreshEventsFlow = refreshEvents.asSharedFlow()

    val scrollEvents = MutableSharedFlow<Any?>(replay = 1)
    val scrollEventsFlow = scrollEvents.asSharedFlow()

    val actionEvents = MutableSharedFlow<Any?>()

    val selectedPageState = MutableStateFlow<Int?>(null)
    val selectedPageFlow = selectedPageState.asStateFlow()

    val playerState = (playerDataManager as PlayerStatsManager).events
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 0)

    val juzParts = quranSettingsRepository.reciterFlow
        .map { it.connectionStatus() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), ConnectionStatus.NONE)

    val navigationEvents = MutableSharedFlow<Any?>()
    val navigationEventsFlow = navigationEvents.asSharedFlow()

    val partsFlow = flow<Any?> {
        getAllJuzPartUseCase.juzRepository.loadJuzs().getResultOrNull()?.let { HighlightFlowTransformer(this, this@JuzPagerViewModel, 1).emit(it) }
    }
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(0, 0), 1)

    val chapterFlow = flow<ChapterInfo?> { audioController.playerState.collect(PlayerStateMapper(this, this@JuzPagerViewModel)) }

    val playerStatus = audioController.playerState

    val playingFlow = audioController.playerState.map { it is Playing }

    val playerPosition = audioController.positionState

    val playerEvents = audioController.errorState

    val playerDuration = audioController.positionState.map { it.duration }

    val messageEvents = MutableSharedFlow<Any?>()
    val messageEventsFlow = messageEvents.asSharedFlow()

    val firstQueryState = MutableStateFlow("")

    // The verse to share (SelectedVerseMapper) and the verse that the list hands on (ValueForwarder)
    val rewindEvents = MutableSharedFlow<VerseSelection?>(replay = 1)
    val playEvents = MutableSharedFlow<Verse?>(replay = 1)
    val secondQueryState = MutableStateFlow("")

    fun setAutoplay(autoplay: Boolean) {
        viewModelScope.launch { SettingsToggler(this@JuzPagerViewModel, autoplay)() }
    }

}
