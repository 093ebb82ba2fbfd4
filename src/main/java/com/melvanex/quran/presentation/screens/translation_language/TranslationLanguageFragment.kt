/*
 * Lets the user choose a translation language from cards. Each card view is paired with a Language
 * in a DisplayMode entry, and a click sends that entry to TranslationLanguageViewModel.
 * languageState is observed through a TranslationLanguageSelection built from the same list, so
 * the clicks and the displayed state share one mapping. The back button closes the screen with
 * dismiss().
 */
package com.melvanex.quran.presentation.screens.translation_language

import translationlanguage.DisplayMode
import translationlanguage.TranslationLanguageBindingInflater
import translationlanguage.TranslationLanguageSelection
import translationlanguage.TranslationLanguageViewModel
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.FragmentTranslationLanguageBinding
import app.flow3.observe
import javax.inject.Inject
import app.reminders.BaseFragment
import app.quran.model.Language

/**
 * The binding comes from TranslationLanguageBindingInflater.INSTANCE instead of a
 * FragmentTranslationLanguageBinding::inflate reference.
 */
class TranslationLanguageFragment : BaseFragment<FragmentTranslationLanguageBinding>(TranslationLanguageBindingInflater.INSTANCE) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel by viewModels<TranslationLanguageViewModel> { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindUI()
    }

    private fun bindUI() = with(binding) {

        // Each entry pairs a card view with the Language it selects. A new language needs a card
        // in the layout and an entry here.
        val translationLanguageSelections = listOf(
            DisplayMode(
                view = englishCard,
                language = Language.ENGLISH,
            ),
            DisplayMode(
                view = urduCard,
                language = Language.GERMAN,
            ),
        )

        // This screen closes with dismiss(), where the theme screen uses navigateUp on its
        // NavController.
        backBtn.setOnClickListener { dismiss() }

        translationLanguageSelections.forEach { translationLanguageSelection ->
            translationLanguageSelection.view.setOnClickListener {
                // The full entry, card plus language, goes to the view model on each tap, so
                // repeated taps on one card send the same entry again.
                viewModel.onTranslationLanguageSelectionClick(translationLanguageSelection)
            }
        }

        // The collector gets the fragment and the full selection list, so it can match the
        // observed language against each card.
        observe(viewModel.languageState, TranslationLanguageSelection(this@TranslationLanguageFragment, translationLanguageSelections))

    }
}
