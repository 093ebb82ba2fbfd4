/*
 * Supplies either the view model factory or a configured adapter. The adapter's differ callback
 * uses the position it receives as the method code: it launches in the view model scope, saves
 * that code, then reloads. Saving first means the reloaded list marks that position as selected.
 */
package juristic.settings

import adapter.ThemeAdapter
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.melvanex.quran.presentation.screens.prayernotifications.juristicsettings.JuristicSettingsFragment

// tabIndex selects which value this provider supplies: 0 the view model factory, otherwise a new adapter
class JuristicSettingsProvider(
    private val fragment: JuristicSettingsFragment,
    private val tabIndex: Int
) : () -> Any {
    override fun invoke(): Any =
        when (tabIndex) {
            0 -> fragment.viewModelFactory
            else -> {
                ThemeAdapter(ThemeAdapter.DIFF_CALLBACK).apply {
                    differ = { position -> fragment.viewModel.viewModelScope.launch { CalculationMethodUpdater(fragment.viewModel, position).update(); CalculationMethodLoader(fragment.viewModel).load() } }
                }
            }
        }
}
