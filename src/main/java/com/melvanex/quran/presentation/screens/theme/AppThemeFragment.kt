/*
 * Lets the user pick the app display mode with four radio buttons. Each button is paired with a
 * DisplayMode, imported as Theme, in a ThemeSelection. A click sends that pairing to
 * ThemeViewModel. themeState is collected by a ThemeSelectionCollector that gets the same list, so
 * clicks and the shown state use one mapping. Close returns to the previous destination.
 */
package com.melvanex.quran.presentation.screens.theme

import theme.ThemeSelection
import theme.ThemeSelectionCollector
import theme.ThemeViewModel
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.ui.binding.ThemeBinding
import app.flow3.observe
import javax.inject.Inject
import app.reminders.BaseFragment
import app.quran.model.DisplayMode as Theme

class AppThemeFragment : BaseFragment<ThemeBinding>(ThemeBinding::inflate) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel by viewModels<ThemeViewModel> { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindUI()
    }

    private fun bindUI() = with(binding) {

        // rbTheme1 to rbTheme4 map in order to LIGHT, NIGHT, NIGHT_AUTO and FOLLOW_SYSTEM. Adding
        // a mode means adding a button and an entry here, because the click wiring and the
        // collector both go over this list.
        val themeSelections = listOf(
            ThemeSelection(
                radioButton = rbTheme1,
                theme = Theme.LIGHT,
            ),
            ThemeSelection(
                radioButton = rbTheme2,
                theme = Theme.NIGHT,
            ),
            ThemeSelection(
                radioButton = rbTheme3,
                theme = Theme.NIGHT_AUTO,
            ),
            ThemeSelection(
                radioButton = rbTheme4,
                theme = Theme.FOLLOW_SYSTEM,
            ),
        )

        // No choice is saved on close, since every click has already gone to the view model.
        btnClose.setOnClickListener { findNavController().navigateUp() }

        themeSelections.forEach { themeSelection ->
            themeSelection.radioButton.setOnClickListener {
                // The whole ThemeSelection is passed, not just the theme, so the view model
                // receives the button along with its mode.
                viewModel.onThemeSelectionClick(themeSelection)
            }
        }

        // The stored theme, checked (it follows each choice once stored)
        observe(viewModel.themeState, ThemeSelectionCollector(this@AppThemeFragment, themeSelections))

    }
}
