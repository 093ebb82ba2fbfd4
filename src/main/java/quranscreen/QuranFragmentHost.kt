package quranscreen

import app.quran.ui.UiEvent

// What the Quran tab asks of the screen that holds it (a parent fragment or the activity, MainActivity):
// the bottom navigation moved with the player sheet, and the survey opened at its address. Written from
// QuranFragment's calls.
interface QuranFragmentHost {
    fun onUiEvent(event: UiEvent)

    fun showSurvey(surveyData: String)
}
