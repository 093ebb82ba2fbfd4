package com.melvanex.quran.presentation.screens.quran_settings.font

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.databinding.FragmentFontSettingsBinding
import app.fontsettings.FontSettingsBindingInflater
import app.fontsettings.SettingsViewModel
import app.fontsettings.arabicFontSaver
import app.quran.model.FontSize
import app.reminders.BaseFragment
import com.melvanex.quran.R
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The font settings (destination `fontSettingsFragment`), written from its callers (app/fontsettings, the object
 * graph, ScreenViewLambda, LambdaDispatcher 26): the Quran text's font sizes, the stored one marked; a size
 * chosen is stored (ArabicFontSaver, as LambdaDispatcher 26 does). The title goes back (FontSettingsClickHandler 1).
 */
class FontSettingsFragment : BaseFragment<FragmentFontSettingsBinding>(FontSettingsBindingInflater) {

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    val viewModel: SettingsViewModel by viewModels { factory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.setContent {
            val selected by viewModel.arabicState.collectAsState()
            Column(Modifier.padding(16.dp)) {
                BasicText(
                    text = stringResource(R.string.arabic_font_size),
                    style = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold),
                    modifier = Modifier.clickable { findNavController().navigateUp() },
                )
                FontSize.entries.forEach { fontSize ->
                    BasicText(
                        text = (if (fontSize == selected) "● " else "○ ") + stringResource(fontSize.title),
                        style = TextStyle(fontSize = 16.sp),
                        modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp).clickable {
                            viewModel.viewModelScope.launch { viewModel.arabicFontSaver(fontSize) }
                        },
                    )
                }
            }
        }
    }
}
