package com.melvanex.quran.presentation.screens.quran_settings

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.flow.collect.QuranSettingsAction
import app.flow.collect.QuranSettingsBindingInflater
import app.flow.collect.QuranSettingsCheckListener
import app.flow.collect.QuranSettingsClickListener
import app.flow.collect.QuranSettingsSwitchCollector
import app.flow.collect.SurahSettingsViewModel
import app.reminders.BaseFragment
import app.ui.binding.FragmentQuranSettingsBinding
import com.melvanex.quran.R
import javax.inject.Inject

/**
 * The Quran settings (destination `quranSettingsFragment`), written from its callers (app/flow/collect, the
 * object graph): the switches of the Arabic text (st0), tajweed (st2) and transliteration (st3), each showing
 * the stored setting and storing the user's change (QuranSettingsCheckListener); tajweed asked for while the
 * Arabic text is hidden is asked first (QuranSettingsAction 1: yes, tajweed stored; 2: no). The title's image
 * goes back (QuranSettingsClickListener 0), the font row opens the font settings (4).
 */
class QuranSettingsFragment : BaseFragment<FragmentQuranSettingsBinding>(QuranSettingsBindingInflater) {

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    val viewModel: SurahSettingsViewModel by viewModels { factory }

    private var question: AlertDialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            imgTitle.setOnClickListener(QuranSettingsClickListener(this@QuranSettingsFragment, 0))
            tvFontSelector.setOnClickListener(QuranSettingsClickListener(this@QuranSettingsFragment, 4))
            st0.touchCheckedChangeListener = QuranSettingsCheckListener(this@QuranSettingsFragment, 0)
            st3.touchCheckedChangeListener = QuranSettingsCheckListener(this@QuranSettingsFragment, 1)
            st2.touchCheckedChangeListener = QuranSettingsCheckListener(this@QuranSettingsFragment, 2)
        }
        viewModel.wordByWord.flow.collectOnStart { binding.st0.isChecked = it }
        viewModel.transliterationEnabled.flow.collectOnStart { binding.st3.isChecked = it }
        viewModel.tajweedEnabled.flow.collectOnStart { binding.st2.isChecked = it }
        viewModel.visibilityStateFlow.collectOnStart { asked ->
            if (asked) askForArabicText() else QuranSettingsSwitchCollector(this).invoke(false)
        }
    }

    private fun askForArabicText() {
        if (question?.isShowing == true) return
        question = AlertDialog.Builder(requireContext())
            .setMessage(R.string.quran_settings_tajweed_question)
            .setPositiveButton(R.string.quran_settings_yes) { _, _ -> QuranSettingsAction(this, 1).invoke() }
            .setNegativeButton(R.string.quran_settings_no) { _, _ -> QuranSettingsAction(this, 2).invoke() }
            .setOnCancelListener { QuranSettingsAction(this, 2).invoke() }
            .show()
    }

    override fun onDestroyView() {
        question?.dismiss()
        question = null
        super.onDestroyView()
    }
}
