package app.quran.ui

import app.events.LoadCommand

suspend fun QuranTabViewModel.getSurveyState(){
    val isVisible = showSupportBannerUseCase(LoadCommand)
    _uiEvents.emit(isVisible)
}
