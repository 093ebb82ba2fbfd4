package prayernotifications.ui

import com.melvanex.quran.presentation.screens.prayernotifications.calculationmethod.CalculationMethodFragment

// Marks the chosen calculation method among the fragment's options, each time the choice changes.
class SelectedMethodHighlighter(private val fragment: CalculationMethodFragment) {
    suspend operator fun invoke() {
        fragment.viewModel.selectedMethod.collect { position ->
            fragment.getOptionViews().forEachIndexed { index, option -> option.isSelected = index == position }
        }
    }
}
