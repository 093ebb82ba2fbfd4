/*
 * Hands each emitted settings list to the fragment's adapter, skipping null so the initial empty
 * state never replaces the list.
 */
package juristic.settings

import com.melvanex.quran.presentation.screens.prayernotifications.juristicsettings.JuristicSettingsFragment
import prayer.model.JuristicSetting

class JuristicSettingsListCollector(private val fragment: JuristicSettingsFragment) {

    suspend fun collect(juristicSettings: List<JuristicSetting?>?) {
        if (juristicSettings == null) return
        val adapter = fragment.adapter
        adapter.submitList(juristicSettings)
    }
}
