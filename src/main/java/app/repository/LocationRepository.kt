package app.repository

import android.content.Context
import android.location.Location
import androidx.datastore.preferences.core.edit
import app.error.ErrorFactory
import app.settings2.LocationStore
import app.settings2.SaveBooleanAltLambda
import app.settings2.SaveBooleanLambda
import app.settings2.SaveInstantAltLambda
import app.settings2.SaveInstantLambda
import app.settings2.SaveLocationLambda
import app.settings2.SaveStringLambda
import app.settings2.SetSyncFlagLambda
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.model.LatLng
import java.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import location.LocationDataSource
import payment.PermissionUtils
import payment.awaitTask
import result.Failure
import result.Result2
import result.Success

// The device's location (Play services' fused client) and the location settings kept in LocationStore.
class LocationRepository(
    val locationPreferences: LocationDataSource,
    private val context: Context,
    private val fusedLocationClient: FusedLocationProviderClient,
) {

    private val store get() = (locationPreferences as LocationStore).dataStore

    // Whether the device's location is used (else the location the user chose).
    fun observeLocations(): Flow<Result2<Boolean>> = store.data
        .map<_, Result2<Boolean>> { Success(it[LocationStore.autoLocationEnabled] ?: true) }
        .catch { emit(Failure(ErrorFactory.create(it))) }

    // The name of the user's location ("" until one is known).
    fun observeSettings(): Flow<String> = store.data.map { it[LocationStore.lastUserLocationName] ?: "" }

    // The device's last known location.
    suspend fun getLocation(): Result2<Location> = locate { fusedLocationClient.lastLocation.awaitTask() }

    // A fresh fix of the device's location.
    suspend fun getCurrentLocation(): Result2<Location> =
        locate { fusedLocationClient.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null).awaitTask() }

    private suspend fun locate(fix: suspend () -> Location?): Result2<Location> = try {
        if (!PermissionUtils.hasLocationPermission(context)) throw SecurityException("No location permission")
        val location = fix() ?: throw IllegalStateException("No location fix")
        Success(location)
    } catch (e: Exception) {
        Failure(ErrorFactory.create(e))
    }

    suspend fun getLastUserLatLng(): LatLng = locationPreferences.getLastUserLatLng()

    suspend fun saveLatLng(latLng: LatLng) {
        store.edit { SaveLocationLambda(latLng)(it) }
    }

    suspend fun saveSelectedItem(name: String) {
        store.edit { SaveStringLambda(name)(it) }
    }

    // The time zone's offset in hours.
    suspend fun saveZoom(offset: Float) {
        store.edit { it[LocationStore.lastTimeZoneOffset] = offset }
    }

    suspend fun setAutoLocation(enabled: Boolean) {
        store.edit { SaveBooleanAltLambda(enabled)(it) }
    }

    // Whether to ask again about an inaccurate location.
    suspend fun setNotifications(ask: Boolean) {
        store.edit { SaveBooleanLambda(ask)(it) }
    }

    // The user confirmed the location at [time].
    suspend fun syncLocationAt(time: Instant) {
        store.edit { SaveInstantAltLambda(time)(it) }
    }

    // The user confirmed the background location at [time].
    suspend fun syncPrayersAt(time: Instant) {
        store.edit { SaveInstantLambda(time)(it) }
    }

    // Whether the location is the one the user chose (the location's screen and the prayer notifications' call
    // it setDarkMode).
    suspend fun setDarkMode(manual: Boolean) {
        store.edit { SetSyncFlagLambda(manual)(it) }
    }
}
