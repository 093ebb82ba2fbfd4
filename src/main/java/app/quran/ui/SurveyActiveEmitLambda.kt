/*
 * Asks the support banner use case for visibility and emits the result.
 */
package app.quran.ui

import app.events.LoadCommand

suspend fun QuranTabViewModel.getSurveyState(){
    val isVisible = showSupportBannerUseCase.handle(LoadCommand.INSTANCE)
    supportBannerVisible.emit(isVisible)
}
