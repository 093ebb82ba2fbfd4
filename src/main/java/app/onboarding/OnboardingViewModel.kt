/*
 * Holds onboarding state for the fragment: loadOnboarding sets _step or _result, and emitPage
 * writes the current page into pageState, which starts at 0.
 */
package app.onboarding

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.repository.AuthRepository
import app.repository.MainPreferencesRepository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class OnboardingViewModel(
    val mainRepository: MainPreferencesRepository,
    val authRepository: AuthRepository
) : ViewModel() {

    val _step = MutableLiveData<Unit>()
    /**
     * This is the same object as _step, not a read-only view, so callers can also set it.
     */
    val step: MutableLiveData<Unit> = _step

    val _result = MutableLiveData<Unit>()
    val result: MutableLiveData<Unit> = _result

    val pageState: MutableStateFlow<Int?> = MutableStateFlow(0)

    val pageFlow: StateFlow<Int?> = pageState.asStateFlow()
}
