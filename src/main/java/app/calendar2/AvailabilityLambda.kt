/*
 * Reacts to availability events: only ArticleEvent.AVAILABLE launches CameraAnimationCallback in
 * the month view model's scope, and every other event is ignored.
 */
package app.calendar2

import androidx.lifecycle.viewModelScope
import app.quran.model.ArticleEvent
import kotlinx.coroutines.launch

internal class AvailabilityLambda(
    private val fragment: CalendarMonthFragment
) : suspend (ArticleEvent) -> Unit {
    override suspend fun invoke(event: ArticleEvent) {
        if (event == ArticleEvent.AVAILABLE) {
            val vm = fragment.viewModel
            vm.viewModelScope.launch(block = CameraAnimationCallback(vm))
        }
    }
}
