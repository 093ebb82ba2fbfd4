package app.reminders

import app.settings.flow.SettingsParams
import kotlinx.coroutines.CoroutineScope

// On start the app's settings (the verse of the day's switch, the translation's language) go to the server.
class RemoteSettingsLambda(private val owner: SurveyViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        owner.updateRemoteSettingsUseCase.updateSettings(SettingsParams())
    }
}
