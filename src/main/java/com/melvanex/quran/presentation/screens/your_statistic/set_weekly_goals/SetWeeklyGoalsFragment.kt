/*
 * Lets the user edit three weekly goals, an activity count on a seek bar and verse and time counts
 * in text fields. Each change goes to the view model as it happens, and the save button saves
 * through the view model before the screen closes. The view model's goalsInfo flow fills the
 * controls, and its state flow enables or disables the seek bar; both flows are collected only
 * while the view is at least STARTED.
 */
package com.melvanex.quran.presentation.screens.your_statistic.set_weekly_goals

import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.reminders.BaseFragment
import com.melvanex.quran.domain.model.statistic.WeeklyGoals
import app.ui.binding.SetWeeklyGoalsFragmentBinding
import flows.collectWithLifecycle
import java.time.DayOfWeek
import javax.inject.Inject
import watchers.CardFormWatcher
import app.weeklygoals.SetWeeklyGoalsInflater
import app.weeklygoals.SetWeeklyGoalsViewModel

internal class SetWeeklyGoalsFragment : BaseFragment<SetWeeklyGoalsFragmentBinding>(SetWeeklyGoalsInflater) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel by viewModels<SetWeeklyGoalsViewModel>(
        factoryProducer = { viewModelFactory }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // Seek bar positions 0..6 map to goals 1..7: with seven days the max is 6, progress +
            // 1 is sent on change, and setGoalsInfo writes activity - 1 back, so an activity of 3
            // shows at position 2.
            val maxValue = DayOfWeek.values().size
            sbWeeklyActivity.max = maxValue - 1
            sbWeeklyActivity.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                // fromUser is not checked, so a progress set by setGoalsInfo also calls
                // setWeeklyActivityGoal with the same value.
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    viewModel.setWeeklyActivityGoal(progress + 1)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

                override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit
            })
            etVerses.editText.apply { addTextChangedListener(CardFormWatcher(this, viewModel::setVersesGoal)) }
            etTime.editText.apply { addTextChangedListener(CardFormWatcher(this, viewModel::setTimeGoal)) }
            btnSave.setOnClickListener {
                viewModel.save()
                dismiss()
            }
            btnBack.setOnClickListener {
                dismiss()
            }
        }
        viewModel.state.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED, ::setWeeklyActivityEnabled)
        viewModel.goalsInfo.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED, ::setGoalsInfo)
    }

    private fun setWeeklyActivityEnabled(enabled: Boolean) {
        binding.sbWeeklyActivity.isEnabled = enabled
    }

    /**
     * Runs for each goalsInfo emission; setText replaces the field text, so a value the user is
     * typing is overwritten.
     */
    private fun setGoalsInfo(goals: WeeklyGoals) {
        binding.apply {
            sbWeeklyActivity.progress = goals.activity - 1
            etVerses.editText.setText(goals.verses.toString())
            etTime.editText.setText(goals.time.toString())
        }
    }
}
