/*
 * Edits the notification setting of one prayer, identified by the prayerId navigation argument.
 * Six option buttons select a mode. updateSelectedButton turns the button's index into the state's
 * coordinates and useCoordinates and shows the matching controls. Two view model flows, dataFlow
 * and displayFlow, update the UI while the view is STARTED. The setting is loaded when the view is
 * created and saved on every onStop, together with an offset in milliseconds derived from the
 * count. The seek bar stores its value when released.
 */
package com.melvanex.quran.presentation.screens.prayernotifications.prayersetting

import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import android.widget.SeekBar
import androidx.navigation.NavArgsLazy
import app.flow3.collectWithLifecycle
import colors.resolveColorAttr
import app.dornelix.LoadDorneLixLambda
import app.dornelix.PrayerSettingBindingInflater
import app.dornelix.DorneLixCheckedChangeListener
import app.dornelix.DorneLixClickListener
import app.dornelix.DorneLixFragmentArgs
import app.dornelix.DorneLixFragmentLambda
import app.dornelix.DorneLixSummaryLambda
import app.dornelix.DorneLixUiUpdateLambda
import app.dornelix.DorneLixViewModel
import app.dornelix.SaveDorneLixLambda
import app.reminders.BaseFragment
import com.melvanex.quran.R
import app.ui.binding.FragmentPrayerSettingBinding
import com.google.android.material.button.MaterialButton
import java.time.Duration
import javax.inject.Inject
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DorneLixFragment :
    BaseFragment<FragmentPrayerSettingBinding>(PrayerSettingBindingInflater) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    // getViewModel() below is its getter's JVM name
    @get:JvmName("viewModelOf")
    private val viewModel: DorneLixViewModel by viewModels { viewModelFactory }

    /**
     * The arguments are parsed on the first .value, from the Bundle that DorneLixFragmentLambda
     * returns.
     */
    @Suppress("UNCHECKED_CAST")
    internal val settingsViewModel: Lazy<DorneLixFragmentArgs> =
        NavArgsLazy(DorneLixFragmentArgs::class, DorneLixFragmentLambda(this, 0) as () -> Bundle)

    /**
     * Hiding these controls resets count to 0. Showing them sets count to 5 only when it was 0 and
     * keeps any other value, so the controls reappear with a nonzero count.
     */
    fun setCustomControlsVisible(v: Boolean) {

        val controllable: List<View?> = arrayOf<View>(
            binding().less,
            binding().daysForwardText,
            binding().daysBackText
        ).toList()

        val vis = if (v) VISIBLE else GONE
        controllable.forEach {
            it?.visibility = vis
        }

        if (!v) {
            viewModel.state.update { it.copy(count = 0) }
        } else {
            viewModel.state.update { state ->
                if (state.count == 0) state.copy(count = 5) else state
            }
        }
    }

    override fun onStop() {
        super.onStop()
        val mArgs = settingsViewModel.value
        val state = viewModel.state.value
        // count is read as minutes, so a count of 5 gives 300000 ms. The result fits in an Int up
        // to 35791 minutes.
        val offsetMillis = Duration.ofMinutes(state.count.toLong()).toMillis().toInt()
        // This is true only for the button at index 2, because updateSelectedButton stores
        // coordinates as idx - 1.
        val coordinatesIsOne = state.coordinates == 1
        // The save runs on every stop, with the state as it stood at that moment. It is launched
        // in the view model scope so that leaving the screen does not cancel it.
        viewModel.viewModelScope.launch(
            block = SaveDorneLixLambda(
                viewModel,
                mArgs.prayerId,
                state,
                offsetMillis,
                coordinatesIsOne,
                null
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order of this list is what gives each button its index in updateSelectedButton and
        // its label in setupButtons.
        val allButtons = getButtons()

        with(binding()) {
            // Each listener receives the fragment and a number. All six option buttons share the
            // number 1, and the other controls get 0, 2, 3 and 4.
            currentLocationButton.setOnClickListener(DorneLixClickListener(this@DorneLixFragment, 0))
            allButtons.forEach {
                it.setOnClickListener(DorneLixClickListener(
                    this@DorneLixFragment,
                    1
                ))
            }
            jordanButton.setOnClickListener(DorneLixClickListener(
                this@DorneLixFragment,
                2
            ))
            allPrayerTimesBtn.setTouchCheckedChangeListener(DorneLixCheckedChangeListener(
                this@DorneLixFragment,
                0
            ))
            daysBackText.setOnClickListener(DorneLixClickListener(
                this@DorneLixFragment,
                3
            ))
            daysForwardText.setOnClickListener(DorneLixClickListener(
                this@DorneLixFragment,
                4
            ))
            // the volume, stored when the seek bar is let go (the merged SeekBarListener's case 1)
            customTimeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, value: Int, dragging: Boolean) = Unit
                override fun onStartTrackingTouch(seekBar: SeekBar) = Unit
                // Only the release writes, so dragging does not store every intermediate step.
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    // The progress is read on the main thread before the coroutine starts.
                    val progress = seekBar.progress
                    viewModel.viewModelScope.launch { viewModel.setNotificationVolume(settingsViewModel.value.prayerId, progress) }
                }
            })
        }

        val dataOwner = this@DorneLixFragment.viewLifecycleOwner
        dataOwner.lifecycleScope.launch {
            // Both flows are collected in the view lifecycle scope and only while the view is
            // STARTED, so no UI update reaches a destroyed view.
            collectWithLifecycle(
                viewModel.dataFlow,
                dataOwner,
                Lifecycle.State.STARTED,
                DorneLixUiUpdateLambda(this@DorneLixFragment, null) as suspend (Any?) -> Unit
            )
        }
        val displayOwner = this@DorneLixFragment.viewLifecycleOwner
        displayOwner.lifecycleScope.launch {
            collectWithLifecycle(
                viewModel.displayFlow,
                displayOwner,
                Lifecycle.State.STARTED,
                DorneLixSummaryLambda(this@DorneLixFragment, null) as suspend (Any?) -> Unit
            )
        }

        val mArgs = settingsViewModel.value
        // The load is started after both collectors are launched, and its results reach the UI
        // only through those flows.
        viewModel.viewModelScope.launch(
            block = LoadDorneLixLambda(viewModel, mArgs.prayerId, null)
        )
        // The labels are applied last. The string array needs at least six entries, or
        // labels[index] throws.
        setupButtons()
    }

    // Highlights the selected button, resets the others and shows the controls of the selected option
    fun updateSelectedButton(selectedButton: MaterialButton, buttons: List<MaterialButton>?) {
        // Worked example: index 0 sets coordinates to -1 with useCoordinates false, and hides the
        // fixed layout, allPrayerTimesBtn and the custom controls, which resets count to 0. Index
        // 1 gives coordinates 0 and shows jordanButton, soundText and the seek bar. Index 5 gives
        // coordinates 4 and also shows the seek bar. If selectedButton is not in the list, no
        // button is highlighted and the state is unchanged.
        buttons?.forEachIndexed { idx, it ->
            if (selectedButton == it) {
                val isFixedSelected = idx != 0
                with(binding()) {
                    fixedCoordsLayout.visibility = if (isFixedSelected) VISIBLE else GONE
                    allPrayerTimesBtn.visibility = if (isFixedSelected) VISIBLE else GONE
                    // The custom controls need both a non-zero index and a checked
                    // allPrayerTimesBtn. Otherwise they are hidden and count becomes 0.
                    setCustomControlsVisible(isFixedSelected && binding().allPrayerTimesBtn.isChecked)
                }

                val isCustomSelected = idx == 1
                with(binding()) {
                    jordanButton.visibility = if (isCustomSelected) VISIBLE else GONE
                    soundText.visibility = if (isCustomSelected) VISIBLE else GONE
                }

                val timeSliderVisible = idx == 1 || idx == 5
                with(binding()) {
                    customTimeSeekBar.visibility = if (timeSliderVisible) VISIBLE else GONE
                    todayText.visibility = if (timeSliderVisible) VISIBLE else GONE
                }

                viewModel.state.update { state ->
                    state.copy(
                        coordinates = idx - 1,
                        useCoordinates = idx != 0
                    )
                }
                it.setTextColor(ContextCompat.getColor(
                    requireContext(),
                    R.color.prayer_setting_selected_text
                ))
                it.iconTint = ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.prayer_setting_selected_text
                )
                it.backgroundTintList = ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.prayer_setting_selected
                )
            } else {
                // If the textColor attribute cannot be resolved, the button keeps its current text
                // colours.
                it.setTextColor(
                    resolveColorAttr(requireContext(), android.R
                        .attr.textColor) ?: it.textColors
                )
                it.iconTint = resolveColorAttr(requireContext(),
                    android.R.attr.textColor)
                it.backgroundTintList = ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.prayer_setting_unselected
                )
            }
        }
    }

    /**
     * The indices of these buttons mean specific things elsewhere: 0 turns the option off, 1 shows
     * the sound controls, and 1 and 5 show the time slider.
     */
    fun getButtons(): List<MaterialButton> = listOf(
        binding().amanBtn,
        binding().ankaraBtn,
        binding().incekarabaBtn,
        binding().karakazanBtn,
        binding().mustafakemalBtn,
        binding().amsterdamBtn
    )

    // The option buttons' labels: off, then the notification types
    private fun setupButtons() {
        // The labels are matched to the buttons by position, in the order that getButtons returns
        // them.
        val labels = resources.getStringArray(R.array.prayer_setting_options)
        getButtons().forEachIndexed { index, button -> button.text = labels[index] }
    }

    fun getViewModel(): DorneLixViewModel {
        return viewModel;
    }
}
