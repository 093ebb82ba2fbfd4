package translationlanguage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import concurrency.CoroutineDispatchers
import flow.FlowUtils
import app.flow.transform.SharingPolicies
import app.quran.model.Language
import repository.QuranSettingsRepository
import settings.VersePreferences
import app.settings.flow.UpdateSettingsUseCase

class TranslationLanguageViewModel(
    val quranSettingsRepository: QuranSettingsRepository,
    val updateRemoteSettingsUseCase: UpdateSettingsUseCase,
    val versePreferences: VersePreferences,
    val coroutineScope: CoroutineDispatchers
) : ViewModel() {
    val languageState = FlowUtils.stateIn(
        MappedFlow(quranSettingsRepository.getTranslationFlow(), 0),
        viewModelScope,
        SharingPolicies.WhileSubscribed(3, 0L),
        Language.ENGLISH
    )
}
