package translationlanguage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import concurrency.CoroutineDispatchers
import app.quran.model.Language
import app.repository.QuranSettingsRepository
import app.preferences.VersePreferences
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.settings.flow.UpdateSettingsUseCase

class TranslationLanguageViewModel(
    val quranSettingsRepository: QuranSettingsRepository,
    val updateRemoteSettingsUseCase: UpdateSettingsUseCase,
    val versePreferences: VersePreferences,
    val coroutineScope: CoroutineDispatchers
) : ViewModel() {
    /**
     * Reads ENGLISH until the repository emits; the upstream is collected only while something
     * subscribes.
     */
    val languageState = quranSettingsRepository.translationFlow.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        Language.ENGLISH
    )

    // A language chosen: stored as the translation language, sent to the server's settings, and the
    // verse of the day fetched again in it.
    fun onTranslationLanguageSelectionClick(selection: DisplayMode) {
        // Runs on the io dispatcher within viewModelScope, so it is cancelled when the view model
        // is cleared.
        viewModelScope.launch(coroutineScope.io) { TranslationCacheCleanup(this@TranslationLanguageViewModel, selection.language)(this) }
    }
}
