/*
 * Forwards each month info to a view model scoped to the parent, using the full_screen_discover
 * resource to choose between the discover view model and the calendar view model.
 */
package app.calendar2

import app.actions.MonthInfoEmitter
import app.discover2.emitSelectionEffect
import calendar.MonthInfo
import androidx.lifecycle.viewModelScope
import com.melvanex.quran.R
import kotlinx.coroutines.launch

internal class MonthInfoLambda(private val fragment: CalendarMonthFragment) :
    suspend (MonthInfo) -> Unit {
    override suspend fun invoke(info: MonthInfo) {
        // The emit runs in the chosen view model's scope, so it is not cancelled with the
        // collecting view.
        if (fragment.resources.getBoolean(R.bool.full_screen_discover)) {
            val viewModel = fragment.infoViewModel
            viewModel.viewModelScope.launch { emitSelectionEffect(viewModel, info) }
        } else {
            val viewModel = fragment.calendarViewModel
            viewModel.viewModelScope.launch(block = MonthInfoEmitter(viewModel, info))
        }
    }
}
