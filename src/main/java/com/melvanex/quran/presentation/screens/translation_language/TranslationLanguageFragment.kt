package com.melvanex.quran.presentation.screens.translation_language

import Nd.TranslationLanguageBindingInflater
import Nd.TranslationLanguageSelection
import Nd.TranslationLanguageViewModel
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.FragmentTranslationLanguageBinding
import app.flow3.observe
import javax.inject.Inject
import app.reminders.BaseFragment
import app.quran.model.Language

class TranslationLanguageFragment : BaseFragment<FragmentTranslationLanguageBinding>(TranslationLanguageBindingInflater) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel by viewModels<TranslationLanguageViewModel> { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindUI()
    }

    private fun bindUI() = with(binding) {

        val translationLanguageSelections = listOf(
            TranslationLanguageSelection(
                radioButton = rbLanguage1,
                language = Language.ENGLISH,
            ),
            TranslationLanguageSelection(
                radioButton = rbLanguage2,
                language = Language.GERMAN,
            ),
        )

        btnClose.setOnClickListener { dismiss() }

        translationLanguageSelections.forEach { translationLanguageSelection ->
            translationLanguageSelection.radioButton.setOnClickListener {
                viewModel.onTranslationLanguageSelectionClick(translationLanguageSelection)
            }
        }

        observe(viewModel.newTranslationLanguageSelectionFlow) { newTranslationLanguageSelection ->
            translationLanguageSelections.forEach { translationLanguageSelection ->
                val isSelected = translationLanguageSelection.language == newTranslationLanguageSelection.language
                translationLanguageSelection.radioButton.isSelected = isSelected
            }
        }

    }
}
