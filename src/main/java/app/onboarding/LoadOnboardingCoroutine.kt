package app.onboarding

import app.flow.transform.FlowUtils
import app.repository.AuthStateObserver
import app.repository.FirebaseAuthRepository
import app.settings2.SetFlagTrueLambda

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.firstOrNull

suspend fun loadOnboarding(viewModel: OnboardingViewModel) {
    FlowUtils.edit(viewModel.mainRepository.mainPreferences.dataFlow(), SetFlagTrueLambda(2, null))
    val authRepository = viewModel.authRepository as FirebaseAuthRepository
    val authObserver = AuthStateObserver(authRepository, null)
    val authFlow: Flow<String> = callbackFlow(authObserver)
    val userFlow = authFlow.firstOrNull()
    if (userFlow != null) {
        viewModel._result.value = Unit
        return
    } else {
        viewModel._step.value = Unit
        return
    }
}
