package com.melvanex.quran.presentation.screens.tabs.quran

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.quran.ui.QuranTabViewModel
import com.melvanex.quran.R

/**
 * The Quran tab's Compose content: the survey banner while the survey is to be shown (surveyVisibleFlow),
 * with its two buttons (app.quran.ui.QuranFragmentContent's SurveyPrompt): taking the survey hands its
 * address to the tab's host and hides the banner, closing it hides it. Written from QuranFragment's call.
 */
@Composable
fun QuranFragmentRoot(viewModel: QuranTabViewModel) {
    val visible by viewModel.surveyVisibleFlow.collectAsState()
    if (!visible) return
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        BasicText(stringResource(R.string.quran_tab_survey_text))
        Row {
            BasicText(
                stringResource(R.string.quran_tab_survey_take),
                Modifier.padding(8.dp).clickable {
                    viewModel.launchQuranSurveyDueLogic()
                    viewModel.setSurveyVisible(false)
                },
            )
            BasicText(
                stringResource(R.string.quran_tab_survey_dismiss),
                Modifier.padding(8.dp).clickable { viewModel.dismissSurvey() },
            )
        }
    }
}
