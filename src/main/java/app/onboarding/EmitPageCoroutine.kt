/*
 * Pushes a page position into the view model's pageState, which pageFlow exposes.
 */
package app.onboarding

suspend fun emitPage(viewModel: OnboardingViewModel, position: Int) {
    viewModel.pageState.emit(position)
}
