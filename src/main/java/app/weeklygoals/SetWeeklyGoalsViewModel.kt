package app.weeklygoals

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.StatisticSyncRepository
import app.statistics.StatisticCounts
import com.melvanex.quran.domain.model.statistic.WeeklyGoals
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

// The weekly goal's screen: the goal kept by the statistics' repository, changed on the screen and saved.
class SetWeeklyGoalsViewModel(
    private val statisticRepository: StatisticSyncRepository,
) : ViewModel() {

    private var days = 0
    private var verses = 0
    private var minutes = 0

    // Whether the days' bar can be moved: once the saved goal is shown
    private val loaded = MutableStateFlow(false)
    val state: StateFlow<Boolean> = loaded.asStateFlow()

    // The saved goal, read once for the screen
    val goalsInfo: Flow<WeeklyGoals> = flow {
        val goals = statisticRepository.getStatisticCounts()
        days = goals.activity
        verses = goals.verses
        minutes = goals.time
        loaded.value = true
        emit(goals)
    }

    fun setWeeklyActivityGoal(days: Int) {
        this.days = days
    }

    fun setVersesGoal(verses: Int) {
        this.verses = verses
    }

    fun setTimeGoal(minutes: Int) {
        this.minutes = minutes
    }

    // The screen closes as soon as it asks to save: the save goes on when the view model is cleared
    fun save() {
        val goals = StatisticCounts(minutes = minutes, verses = verses, days = days)
        viewModelScope.launch(NonCancellable) { statisticRepository.saveStatisticCounts(goals) }
    }
}
