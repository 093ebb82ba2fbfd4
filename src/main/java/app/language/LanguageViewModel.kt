package app.language

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.LoadEvent
import app.prayer.settings.ApplyLanguageUseCase
import app.prayer.settings.DorneLixSource
import app.quran.model.Language
import app.settings.flow.UpdateSettingsUseCase
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class LanguageViewModel(
    getAppLanguageUseCase: DorneLixSource,
    private val setAppLanguageUseCase: ApplyLanguageUseCase,
    private val updateRemoteSettingsUseCase: UpdateSettingsUseCase
) : ViewModel() {

    val languageState = getAppLanguageUseCase.getSettingsFlow(LoadEvent.INSTANCE)
        .map {
            it
        }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            initialValue = Language.ENGLISH
        )
}
