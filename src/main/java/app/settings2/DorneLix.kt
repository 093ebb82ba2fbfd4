/*
 * Reads prayer-time settings from a preferences DataStore. Each load call suspends until it gets
 * the store's current snapshot, then returns the stored value, or a default when the key has never
 * been written.
 */
package app.settings2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import concurrency.CoroutineDispatchers
import kotlinx.coroutines.flow.first
import app.preferences.PrayerTimesPreferences

class DorneLix(
    context: Context,
    dispatchers: CoroutineDispatchers
) : PrayerTimesPreferences {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads of settings share one
     * store.
     */
    private val settingsLazy =
        lazy { preferenceStore(context, dispatchers, "prayer_times_preferences") }

    override val settings: DataStore<Preferences>
        get() = settingsLazy.value

    /**
     * Only the first emitted snapshot is taken, so the call returns once and ignores later edits;
     * a missing key yields 0.
     */
    override suspend fun loadCalculationMethod(): Int =
        settings.data.first()[calculationMethodKey] ?: 0

    override suspend fun loadJuristicMethod(): Int =
        settings.data.first()[juristicMethodKey] ?: 0


    /**
     * Yields false when the key has never been written.
     */
    override suspend fun loadUse24HourFormat(): Boolean =
        settings.data.first()[use24HourKey] ?: false

    companion object {
        /**
         * These strings are the stored identifiers, so renaming one hides values saved under the
         * old name.
         */
        val calculationMethodKey = intPreferencesKey("arg_prayer_calc_method_position")
        val adjustMethodKey = intPreferencesKey("arg_prayer_adjust_method_position")
        val use24HourKey = booleanPreferencesKey("arg_prayer_use_24_hour_format")
        val juristicMethodKey =
            intPreferencesKey("arg_prayer_juristic_settings_position")
        // PrayerTimesRepository.setPrayerAlarmsEnabled / isEnabled: the prayer notifications' switch
        val prayerAlarmsEnabledKey = booleanPreferencesKey("arg_prayer_alarms_enabled")


    }
}
