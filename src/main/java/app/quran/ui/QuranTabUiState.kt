package app.quran.ui

// The Quran tab's player as QuranFragment shows it: the more button is selected while the player sheet is
// expanded. Written from the fragment's use (uiState.isSelected).
data class QuranTabUiState(val isSelected: Boolean = false)
