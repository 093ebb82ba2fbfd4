/*
 * Applies SetFlagTrueLambda to the preferences DataStore and waits for that edit to finish. It
 * then sets result when getCurrentUserId returns non-null, and step otherwise.
 */
package app.onboarding

import androidx.datastore.preferences.core.edit
import app.settings2.AppPreferences
import app.settings2.SetFlagTrueLambda

suspend fun loadOnboarding(viewModel: OnboardingViewModel) {
    (viewModel.mainRepository.mainPreferences as AppPreferences).dataStore().edit(SetFlagTrueLambda())
    // The signed-in user, if any
    val userFlow = viewModel.authRepository.getCurrentUserId()
    if (userFlow != null) {
        viewModel._result.value = Unit
        return
    } else {
        viewModel._step.value = Unit
        return
    }
}
