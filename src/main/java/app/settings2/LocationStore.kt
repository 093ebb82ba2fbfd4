/*
 * Keeps location-related settings in a Preferences DataStore and serves them through the
 * LocationDataSource methods. Each getter reads one snapshot with data.first() and returns a fixed
 * or computed default when its key was never written. saveLocation writes or clears the three
 * background-location keys in a single edit, and getLastBackgroundLocation rebuilds a Location
 * from those same keys. Latitude and longitude values of the user and time zone are stored as
 * Float and widened to Double on read, while background coordinates are stored as Double.
 */
package app.settings2

import android.content.Context
import android.location.Location
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.android.gms.maps.model.LatLng
import concurrency.CoroutineDispatchers
import java.time.Instant
import java.util.TimeZone
import kotlinx.coroutines.flow.first
import location.LocationDataSource

class LocationStore(context: Context, dispatchers: CoroutineDispatchers) : LocationDataSource {

    /**
     * The store is built on first access and then reused by every later call, so building it does
     * no work at construction time.
     */
    val dataStore: DataStore<Preferences> by lazy { PreferenceStoreFactory(context, dispatchers, 3).invoke() as DataStore<Preferences> }

    /**
     * A null location removes all three background keys, and a non-null one writes all three.
     * Either way the change happens in one edit, so readers never see a half-updated entry.
     */
    override suspend fun saveLocation(location: Location?) {
        location?.let {
            dataStore.edit { preferences ->
                preferences[lastBackgroundLocationLatitude] = location.latitude
                preferences[lastBackgroundLocationLongitude] = location.longitude
                // Location.time is UTC milliseconds since the epoch, and it is later restored
                // unchanged into a Location.
                preferences[lastBackgroundLocationTimestamp] = location.time
            }
        } ?: dataStore.edit { preferences ->
            preferences -= lastBackgroundLocationLatitude
            preferences -= lastBackgroundLocationLongitude
            preferences -= lastBackgroundLocationTimestamp
        }
    }

    override suspend fun shouldAskForLocationConfirmation(): Boolean {
        // Never-stored means true, so the confirmation is requested until something writes false.
        return dataStore.data.first()[askForLocationConfirmation] ?: true
    }

    override suspend fun getLocationConfirmedTime(): Instant {
        // When nothing is stored, the current instant is formatted to ISO-8601 and parsed back, so
        // the result is "now". A stored string that Instant.parse cannot read throws
        // DateTimeParseException.
        return (dataStore.data.first()[locationConfirmedTime] ?: (Instant.now().toString())).let {
            Instant.parse(it)
        }
    }

    override suspend fun shouldAskForBackgroundLocationConfirmation(): Boolean {
        return dataStore.data.first()[askForBackgroundLocationConfirmation] ?: true
    }

    override suspend fun getLastBackgroundLocation(): Location? {
        // Latitude alone decides presence. If it is missing, the result is null. If it is present,
        // a missing longitude becomes 0.0 and a missing timestamp becomes 0L. The provider name
        // given to Location is the key's string name.
        suspend fun keyToLocation(key: Preferences.Key<Double>): Location? {
            return dataStore.data.first()[key]?.let { latitude ->
                Location(key.name).apply {
                    this.latitude = latitude
                    // Each first() call takes a fresh snapshot, so these reads are separate from
                    // the latitude read.
                    longitude = dataStore.data.first()[lastBackgroundLocationLongitude] ?: 0.0
                    time = dataStore.data.first()[lastBackgroundLocationTimestamp] ?: 0L
                }
            }
        }
        return keyToLocation(lastBackgroundLocationLatitude)
    }

    override suspend fun getBackgroundLocationConfirmedTime(): Instant {
        return (dataStore.data.first()[backgroundLocationConfirmedTime] ?: (Instant.now().toString())).let {
            Instant.parse(it)
        }
    }

    override suspend fun shouldAskForLocationInaccuracy(): Boolean {
        return dataStore.data.first()[askForLocationInaccuracy] ?: false
    }

    override suspend fun isManualLocationEnabled(): Boolean {
        return dataStore.data.first()[manualLocationEnabled] ?: false
    }

    override suspend fun getTimeZoneId(): String {
        return dataStore.data.first()[lastTimeZoneId] ?: TimeZone.getDefault().id ?: ""
    }

    override suspend fun getTimeZoneOffset(): Float {
        // The default converts the current zone offset, which includes daylight saving in effect
        // now, from milliseconds to hours. For example, 19800000 / 1000 = 19800 (integer), then /
        // 60f = 330.0, then / 60f = 5.5.
        return dataStore.data.first()[lastTimeZoneOffset] ?: (TimeZone.getDefault().getOffset(System.currentTimeMillis())).let { datasource ->
            datasource / 1000 / 60f / 60f
        }
    }

    override suspend fun getTimeZoneLatLng(): LatLng {
        // A missing coordinate defaults to 0f, so an unset pair yields LatLng(0.0, 0.0). Float
        // storage keeps only about seven significant digits.
        return ((dataStore.data.first()[lastTimezoneLatitude] ?: 0f).toDouble() to
                (dataStore.data.first()[lastTimezoneLongitude] ?: 0f).toDouble()).let { (latitude, longitude) ->
            LatLng(latitude, longitude)
        }
    }

    override suspend fun getLastUserLatLng(): LatLng {
        return ((dataStore.data.first()[lastUserLatitude] ?: 0f).toDouble() to
                (dataStore.data.first()[lastUserLongitude] ?: 0f).toDouble()).let { (latitude, longitude) ->
            LatLng(latitude, longitude)
        }
    }

    override suspend fun getLastUserTimestamp(): Long {
        // 0L stands for "never stored".
        return dataStore.data.first()[lastUserTimestamp] ?: 0L
    }

    /**
     * The string names are the persisted identifiers, so changing one makes values saved under the
     * old name unreadable.
     */
    companion object {

        val lastUserLocationName = stringPreferencesKey("last_user_location_name")

        val lastTimezoneLatitude = floatPreferencesKey("arg_last_timezone_latitude")

        val lastTimezoneLongitude = floatPreferencesKey("arg_last_timezone_longitude")

        val lastUserLatitude = floatPreferencesKey("arg_last_user_latitude")

        val lastUserLongitude = floatPreferencesKey("arg_last_user_longitude")

        val lastUserTimestamp = longPreferencesKey("arg_last_user_timestamp")

        val lastTimeZoneId = stringPreferencesKey("arg_last_time_zone_id")

        val lastTimeZoneOffset = floatPreferencesKey("arg_last_time_zone_offset")

        val autoLocationEnabled = booleanPreferencesKey("key_is_auto_location_enabled")

        val manualLocationEnabled = booleanPreferencesKey("key_is_manual_location_enabled")

        val askForLocationConfirmation = booleanPreferencesKey("key_ask_for_location_confirmation")

        val askForBackgroundLocationConfirmation = booleanPreferencesKey("key_ask_for_background_location_confirmation")

        val locationConfirmedTime = stringPreferencesKey("location_confirmed_time")

        val backgroundLocationConfirmedTime = stringPreferencesKey("background_location_confirmed_time")

        val askForLocationInaccuracy = booleanPreferencesKey("key_ask_for_location_inaccuracy")

        /**
         * Background coordinates use Double keys, which keeps the full precision of
         * Location.latitude and longitude.
         */
        val lastBackgroundLocationLatitude = doublePreferencesKey("arg_last_background_location_latitude")

        val lastBackgroundLocationLongitude = doublePreferencesKey("arg_last_background_location_longitude")

        val lastBackgroundLocationTimestamp = longPreferencesKey("arg_last_background_location_timestamp")
    }
}
