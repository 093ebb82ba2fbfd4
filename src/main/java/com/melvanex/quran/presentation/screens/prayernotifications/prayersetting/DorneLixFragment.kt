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
import androidx.navigation.fragment.navArgs
import app.flow3.LifecycleCollector
import payment.PreferenceKeys
import app.dornelix.LoadDorneLixLambda
import app.dornelix.PrayerSettingBindingInflater
import app.dornelix.DorneLixCheckedChangeListener
import app.dornelix.DorneLixClickListener
import app.dornelix.DorneLixFragmentArgs
import app.dornelix.DorneLixSummaryLambda
import app.dornelix.DorneLixUiUpdateLambda
import app.dornelix.DorneLixViewModel
import app.dornelix.SaveDorneLixLambda
import app.quran.ui.SeekBarListener
import app.reminders.BaseFragment
import app.ui.binding.DorneLixBinding
import com.google.android.material.button.MaterialButton
import java.time.Duration
import javax.inject.Inject
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DorneLixFragment :
    BaseFragment<DorneLixBinding>(PrayerSettingBindingInflater) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: DorneLixViewModel by viewModels { viewModelFactory }

    private val settingsViewModel: DorneLixFragmentArgs by navArgs()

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
            viewModel.state.update { it.copy(daysForward = 0) }
        } else {
            viewModel.state.update { state ->
                if (state.daysForward == 0) state.copy(daysForward = 5) else state
            }
        }
    }

    override fun onStop() {
        super.onStop()
        val mArgs = settingsViewModel
        val state = viewModel.state.value
        val offsetMillis = Duration.ofMinutes(state.daysForward.toLong()).toMillis().toInt()
        val coordinatesIsOne = state.coordinates == 1
        viewModel.viewModelScope.launch(
            block = SaveDorneLixLambda(
                viewModel,
                mArgs.specificId,
                state,
                offsetMillis,
                coordinatesIsOne,
                null
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val allButtons = getButtons()

        with(binding()) {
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
            customTimeSeekBar.setOnSeekBarChangeListener(
                SeekBarListener(this@DorneLixFragment, 1)
            )
        }

        val dataOwner = this@DorneLixFragment.viewLifecycleOwner
        dataOwner.lifecycleScope.launch(
            block = LifecycleCollector(
                viewModel.dataFlow,
                dataOwner,
                Lifecycle.State.STARTED,
                DorneLixUiUpdateLambda(this, null),
                null
            )
        )
        val displayOwner = this@DorneLixFragment.viewLifecycleOwner
        displayOwner.lifecycleScope.launch(
            block = LifecycleCollector(
                viewModel.displayFlow,
                displayOwner,
                Lifecycle.State.STARTED,
                DorneLixSummaryLambda(this, null),
                null
            )
        )

        val mArgs = settingsViewModel
        viewModel.viewModelScope.launch(
            block = LoadDorneLixLambda(viewModel, mArgs.specificId, null)
        )
        setupButtons()
    }

    // Highlights the selected button, resets the others and shows the controls of the selected option
    fun updateSelectedButton(selectedButton: MaterialButton, buttons: List<MaterialButton>?) {
        buttons?.forEachIndexed { idx, it ->
            if (selectedButton == it) {
                val isFixedSelected = idx != 0
                with(binding()) {
                    fixedCoordsLayout.visibility = if (isFixedSelected) VISIBLE else GONE
                    allPrayerTimesBtn.visibility = if (isFixedSelected) VISIBLE else GONE
                    setCustomControlsVisible(isFixedSelected && binding().allPrayerTimesBtn.isChecked)
                }

                val isCustomSelected = idx == 1
                with(binding()) {
                    jordanButton.visibility = if (isCustomSelected) VISIBLE else GONE
                    customTimeValue.visibility = if (isCustomSelected) VISIBLE else GONE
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
                    2131101211
                ))
                it.iconTint = ContextCompat.getColorStateList(
                    requireContext(),
                    2131101211
                )
                it.backgroundTintList = ContextCompat.getColorStateList(
                    requireContext(),
                    2131099777
                )
            } else {
                it.setTextColor(
                    PreferenceKeys.resolveColor(requireContext(), android.R
                        .attr.textColor)
                )
                it.iconTint = PreferenceKeys.resolveColorStateList(requireContext(),
                    android.R.attr.textColor)
                it.backgroundTintList = ContextCompat.getColorStateList(
                    requireContext(),
                    2131101194
                )
            }
        }
    }

    fun getButtons(): List<MaterialButton> = listOf(
        binding().amanBtn,
        binding().ankaraBtn,
        binding().incekarabaBtn,
        binding().karakazanBtn,
        binding().mustafakemalBtn,
        binding().amsterdamBtn
    )

    fun getViewModel(): DorneLixViewModel {
        return viewModel;
    }
}
