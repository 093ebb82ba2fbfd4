/*
 * Shows one radio button per language, each tap going to the view model, and sets the buttons'
 * checked state only from the view model's language state. The close button navigates up.
 */
package com.melvanex.quran.presentation.screens.app_language

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.flow3.observe
import app.language.LanguageViewModel
import app.quran.model.Language
import app.reminders.BaseFragment
import app.ui.binding.FragmentAppLanguageBinding
import javax.inject.Inject

// The app's language, chosen from the settings tab (written from its callers: the object graph's injector
// of its viewModelFactory, the view model LanguageViewModel, the theme screen beside it).
class AppLanguageFragment : BaseFragment<FragmentAppLanguageBinding>(FragmentAppLanguageBinding::inflate) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Built lazily from the injected factory, so viewModelFactory must be set before bindUI first
     * reads the view model.
     */
    private val viewModel by viewModels<LanguageViewModel> { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindUI()
    }

    private fun bindUI() = with(binding) {

        // Only these two languages get buttons. A state holding any other language leaves every
        // button unchecked.
        val languageSelections = mapOf(
            Language.ENGLISH to rbEnglish,
            Language.GERMAN to rbGerman,
        )

        btnClose.setOnClickListener { findNavController().navigateUp() }

        languageSelections.forEach { (language, radioButton) ->
            radioButton.setOnClickListener { viewModel.onLanguageSelected(language) }
        }

        // Each emission sets isChecked on every button: true only for the button whose key equals
        // the new language. For example, after GERMAN arrives only rbGerman is checked.
        observe(viewModel.languageState) { language ->
            languageSelections.forEach { (selection, radioButton) ->
                radioButton.isChecked = selection == language
            }
        }
    }
}
