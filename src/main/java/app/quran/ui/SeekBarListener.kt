/*
 * Sends SeekBar events to the screen that created the listener, chosen by mode. While the thumb
 * moves, only modes other than 0 to 3 react, by copying the value into the weekly goal field. When
 * the user lets go, modes 0, 2 and 3 move the current media controller to the bar's progress. Mode
 * 1 instead launches a volume update for the prayer named in the fragment's arguments. Each mode
 * casts target to its own fragment type, so a mode paired with the wrong fragment throws
 * ClassCastException.
 */
package app.quran.ui

import android.widget.SeekBar
import androidx.lifecycle.viewModelScope
import app.dornelix.DorneLixFragmentArgs
import app.dornelix.UpdateVolumeLambda
import app.reminders.BaseFragment
import com.melvanex.quran.presentation.screens.prayernotifications.prayersetting.DorneLixFragment
import com.melvanex.quran.presentation.screens.tabs.quran.QuranFragment
import com.melvanex.quran.presentation.screens.versespager.juz.JuzPagerFragment
import com.melvanex.quran.presentation.screens.versespager.surah.LorlaTraFragment
import com.melvanex.quran.presentation.screens.your_statistic.set_weekly_goals.SetWeeklyGoalsFragment
import app.ui.binding.SetWeeklyGoalsFragmentBinding
import kotlinx.coroutines.launch

class SeekBarListener(val target: BaseFragment, val mode: Int) : SeekBar.OnSeekBarChangeListener {
    /**
     * The dragging flag is ignored, so the goal text follows every progress change, including ones
     * made in code.
     */
    override fun onProgressChanged(seekBar: SeekBar, value: Int, dragging: Boolean) =
        when (mode) {
            0 -> {
            }

            1 -> {
            }

            2 -> {
            }

            3 -> {
            }

            else -> {
                ((target as SetWeeklyGoalsFragment).binding as SetWeeklyGoalsFragmentBinding).goalValue.setText(value.toString())
            }
        }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        when (mode) {
            0 -> {
                val viewModel = (target as QuranFragment).viewModel
                val progress = seekBar.progress
                // If there is no current controller, the ?. call skips the seek. The progress is
                // passed unchanged as the seek position.
                viewModel.playerConnection.currentController()?.seekTo(progress)
            }

            1 -> {
                val fragment = target as DorneLixFragment
                val viewModel = fragment.viewModel
                val args = fragment.args.value as DorneLixFragmentArgs
                val progress = seekBar.progress
                // The update runs in the view model's scope, so its lifetime follows the view
                // model rather than the fragment.
                viewModel.viewModelScope.launch(block = UpdateVolumeLambda(viewModel, args.prayerId, progress, null))
            }

            2 -> {
                val viewModel = (target as JuzPagerFragment).playerViewModel
                val progress = seekBar.progress
                viewModel.playerConnection.currentController()?.seekTo(progress)
            }

            3 -> {
                val viewModel = (target as LorlaTraFragment).playerViewModel
                val progress = seekBar.progress
                viewModel.playerConnection.currentController()?.seekTo(progress)
            }

            else -> {
            }
        }
    }
}
