/*
 * Draws the font settings in Compose from the view model's uiState. The screen has a title, three
 * rows showing the stored choices, and, while selectionState is set, the open option list. Rows,
 * the title and the list's OK call FontSettingsClickHandler with an action number. Picking an
 * enabled item sends its index to onOptionSelected. Every new uiState recomposes the screen, so
 * the rows and the list reflect the stored choices rather than the taps.
 */
package com.melvanex.quran.presentation.screens.quran_settings.font

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.databinding.FragmentFontSettingsBinding
import app.fontsettings.FontSettingsBindingInflater
import app.fontsettings.SettingsViewModel
import app.fontsettings.FontSettingsClickHandler
import app.quran.model.FontFamily
import app.quran.model.FontSize
import app.quran.model.FontStyle
import app.reminders.BaseFragment
import com.melvanex.quran.R
import javax.inject.Inject

/**
 * The font settings (destination `fontSettingsFragment`), written from its callers (app/fontsettings, the object
 * graph, ScreenViewLambda, ScreenContentLambda 5, LambdaDispatcher 26): the Quran text's font size, the Arabic
 * script and the translation's font as stored (`uiState`); a row opens its list (FontSettingsClickHandler 2, 4, 3:
 * the collectors), a choice in it is stored (`onOptionSelected`), the list closes (FontSettingsClickHandler 5) and
 * the title goes back (FontSettingsClickHandler 1).
 */
class FontSettingsFragment : BaseFragment<FragmentFontSettingsBinding>(FontSettingsBindingInflater) {

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    /**
     * Built from the injected factory, so factory must be set before the Compose content first
     * reads uiState.
     */
    val viewModel: SettingsViewModel by viewModels { factory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Compose content replaces an inflated view tree here, and collectAsState recomposes on
        // each uiState emission.
        binding.root.setContent {
            val state by viewModel.uiState.collectAsState()
            Column(Modifier.padding(16.dp)) {
                BasicText(
                    text = stringResource(R.string.font_settings_title),
                    style = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold),
                    modifier = Modifier.clickable { FontSettingsClickHandler(this@FontSettingsFragment, 1)() },
                )
                // Each stored value is an index into its enum's entries, and it must lie within
                // that range: an index equal to entries.size or larger throws here. Action numbers
                // 2, 4 and 3 pick which list the handler opens.
                SettingRow(R.string.arabic_font_size, FontSize.entries[state.selectedFontSize].title, 2)
                SettingRow(R.string.tajweed_colors, FontStyle.entries[state.selectedArabicFont].englishName, 4)
                SettingRow(R.string.english_font, FontFamily.entries[state.selectedEnglishFont].englishName, 3)
                // The option list and its OK are drawn only while selectionState is non-null, so
                // clearing it closes the list.
                state.selectionState?.let { option ->
                    BasicText(
                        text = stringResource(option.titleRes),
                        style = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold),
                        modifier = Modifier.padding(top = 16.dp),
                    )
                    option.items.forEachIndexed { index, item ->
                        val english = item.englishRes?.takeIf { it != item.titleRes }?.let { " (" + stringResource(it) + ")" } ?: ""
                        // Disabled items are drawn grey and ignore clicks, and unselected items
                        // get a hollow marker.
                        BasicText(
                            text = (if (item.isSelected) "● " else "○ ") + stringResource(item.titleRes) + english,
                            style = TextStyle(fontSize = 16.sp, color = if (item.isDisabled) Color.Gray else Color.Unspecified),
                            modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp).clickable(enabled = !item.isDisabled) {
                                // The index is the item's position in option.items, which the view
                                // model must map back to its choice.
                                viewModel.onOptionSelected(index)
                            },
                        )
                    }
                    // The extra tajweed note appears only when the open option asks for it.
                    if (option.showTajweedMessage) {
                        BasicText(text = stringResource(R.string.font_settings_tajweed_message))
                    }
                    BasicText(
                        text = stringResource(android.R.string.ok),
                        modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp).clickable {
                            // Action 5 goes to the handler without touching selectionState here.
                            FontSettingsClickHandler(this@FontSettingsFragment, 5)()
                        },
                    )
                }
            }
        }
    }

    /**
     * Shows "title: value" from two string resources, so value must be a string resource id. The
     * whole row sends actionId to the handler, with this being the fragment.
     */
    @Composable
    private fun SettingRow(title: Int, value: Int, actionId: Int) {
        BasicText(
            text = stringResource(title) + ": " + stringResource(value),
            style = TextStyle(fontSize = 16.sp),
            modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp).clickable { FontSettingsClickHandler(this, actionId)() },
        )
    }
}
