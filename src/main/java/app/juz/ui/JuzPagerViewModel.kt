package app.juz.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsLogger
import app.events.EmptyParams
import app.flow.MappedFlow
import app.juz.JuzRepositoryHolder
import app.support.AyahSummaryBuilder
import app.support.PlaybackController
import verse.VerseWithChapterLoader
import app.repository.ChapterRepository
import app.repository.QuranSettingsRepository
import app.settings.JuzSettings
import app.playback.PreferenceStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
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
        audioController.init()
    }

    val pageEvents = MutableSharedFlow<Int>(replay = 1)
    val pageEventsFlow = pageEvents.asSharedFlow()

    val refreshEvents = MutableSharedFlow<Any?>(replay = 1)
    val refreshEventsFlow = MappedFlow(10, refreshEvents.asSharedFlow(), this)

    val scrollEvents = MutableSharedFlow<Any?>(replay = 1)
    val scrollEventsFlow = scrollEvents.asSharedFlow()

    val actionEvents = MutableSharedFlow<Any?>()

    val selectedPageState = MutableStateFlow<Int?>(null)
    val selectedPageFlow = selectedPageState.asStateFlow()

    val playerState = playerDataManager.state
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 0)

    val juzParts = quranSettingsRepository.settings
        .map { it.juzSettings }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), JuzSettings.NONE)

    val navigationEvents = MutableSharedFlow<Any?>()
    val navigationEventsFlow = navigationEvents.asSharedFlow()

    val partsFlow = MappedFlow(11, getAllJuzPartUseCase.execute(EmptyParams), this)
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(0, 0), 1)

    val chapterInfo = app.flow.transform.X_2(MappedFlow(12, audioController.playbackStates, this), 0)

    val playerStatus = audioController.status

    val playingFlow = J3.d1_2(PlayingStateTransform(this), audioController.playingState.asStateFlow())

    val playerPosition = audioController.position

    val playerEvents = audioController.events

    val playerDuration = audioController.duration

    val messageEvents = MutableSharedFlow<Any?>()
    val messageEventsFlow = messageEvents.asSharedFlow()

    val firstQueryState = MutableStateFlow("")
    val secondQueryState = MutableStateFlow("")

    fun setAutoplay(autoplay: Boolean) {
        viewModelScope.launch { AutoplayUpdate(this@JuzPagerViewModel, autoplay)() }
    }

}
