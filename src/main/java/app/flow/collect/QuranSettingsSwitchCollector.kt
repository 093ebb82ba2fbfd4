/*
 * When the collected tajweed value is false, sets switch st2 back to the view model's current
 * tajweedEnabled value. A true value changes nothing.
 */
package app.flow.collect

import com.melvanex.quran.presentation.screens.quran_settings.QuranSettingsFragment

class QuranSettingsSwitchCollector(
    private val fragment: QuranSettingsFragment
) {
    suspend fun invoke(tajweed: Boolean) {
        if (!tajweed) {
            val binder = fragment.binding
            val flowValue = fragment.viewModel.tajweedEnabled.flow.value as Boolean
            binder.st2.setChecked(flowValue)
        }
    }
}
