package app.quran.ui

import com.melvanex.quran.extensions.android.Direction

// What the Quran tab asks of its host (QuranFragmentHost.onUiEvent): the bottom navigation moved with the
// player sheet, in [direction] (swipeSheet). Written from its callers.
data class UiEvent(val direction: Direction)
