/*
 * Shows the settings tab and keeps it in step with SettingsViewModel. Each button click is
 * forwarded to a view model method. The view model's flows come back through observe and set the
 * login/logout visibility, the two switch states and the button titles, and they also trigger
 * navigation and toasts. The view model is built lazily from the injected factory, so the factory
 * must be set before onViewCreated first reads viewModel.
 */
package com.melvanex.quran.presentation.screens.tabs.settings

import app.settings.SettingsCheckedListener
import app.settings.SettingsViewModel
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.ui.binding.SettingsFragmentBinding
import app.flow3.observe
import javax.inject.Inject
import app.reminders.BaseFragment

class SettingsFragment : BaseFragment<SettingsFragmentBinding>(SettingsFragmentBinding::inflate) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The viewModels delegate is lazy: the factory lambda runs on first access. Reading viewModel
     * before viewModelFactory is injected throws for the lateinit.
     */
    internal val viewModel by viewModels<SettingsViewModel> { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached before the flows start pushing values into the same views.
        bindUI()
        bindViewModel()
    }

    private fun bindUI() = with(binding) {
        btnUserLogin.setOnClickListener { viewModel.onUserLoginClick() }
        btnUserLogout.setOnClickListener { viewModel.onUserLogoutClick() }
        btnUserSettings.setOnClickListener { viewModel.onUserSettingsClick() }
        // These two switches get a SettingsCheckedListener holding this fragment and an integer,
        // not a click lambda. The two listeners differ only in that integer.
        btnVoiceActivation.touchCheckedChangeListener = SettingsCheckedListener(this@SettingsFragment, 0)
        btnPreventDimming.touchCheckedChangeListener = SettingsCheckedListener(this@SettingsFragment, 1)
        btnTheme.setOnClickListener { viewModel.onThemeClick() }
        btnLanguage.setOnClickListener { viewModel.onLanguageClick() }
        btnTranslationLanguage.setOnClickListener { viewModel.onTranslationLanguageClick() }
    }

    private fun bindViewModel() = with(viewModel) {

        // userFlow gives a Boolean, and exactly one of the two buttons is visible at a time: true
        // hides login and shows logout, false does the reverse.
        observe(userFlow) { isUserLoggedIn ->
            binding.btnUserLogin.isVisible = !isUserLoggedIn
            binding.btnUserLogout.isVisible = isUserLoggedIn
        }

        // verseOfTheDayEnabledFlow sets the checked state of btnVoiceActivation through
        // setVerseOfTheDayEnabled.
        observe(verseOfTheDayEnabledFlow, this@SettingsFragment::setVerseOfTheDayEnabled)

        // weeklyActivityEnabledFlow sets the checked state of btnPreventDimming.
        observe(weeklyActivityEnabledFlow, this@SettingsFragment::setWeeklyActivityEnabled)

        observe(appThemeFlow) { themeTitle ->
            binding.btnTheme.text = themeTitle
        }

        observe(appLanguageFlow) { languageTitle ->
            binding.btnLanguage.text = languageTitle
        }

        observe(translationLanguageFlow) { languageTitle ->
            binding.btnTranslationLanguage.text = languageTitle
        }

        // Each emitted directions value becomes one navigate call on this fragment's
        // NavController.
        observe(navigationFlow) { directions ->
            findNavController().navigate(directions)
        }

        // Each message shows one short toast. requireContext throws if the fragment is no longer
        // attached when a message arrives.
        observe(messageFlow) { message ->
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }

    }

    private fun setVerseOfTheDayEnabled(enabled: Boolean) {
        binding.btnVoiceActivation.isChecked = enabled
    }

    private fun setWeeklyActivityEnabled(enabled: Boolean) {
        binding.btnPreventDimming.isChecked = enabled
    }
}
