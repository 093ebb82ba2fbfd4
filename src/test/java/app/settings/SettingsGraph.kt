package app.settings

import android.content.Context
import app.analytics.PrayerAlarmScheduler
import app.database2.DatabaseWrapper
import app.network.ApiClientFactory
import app.network.AuthInterceptor
import app.repository.DeviceRepository
import app.repository.LocationRepository
import app.repository.PrayerTimesRepository
import app.repository.QuranSettingsRepository
import app.repository.SettingsRepository
import app.settings.flow.UpdateSettingsUseCase
import app.settings2.DataStoreHolder
import app.settings2.DeviceSettings
import app.settings2.DorneLix
import app.settings2.LocationStore
import app.settings3.SettingsApiHolder
import app.settings3.SettingsRemoteDataSource
import com.google.android.gms.location.FusedLocationProviderClient
import com.melvanex.quran.data.database.QuranDatabase
import concurrency.CoroutineDispatchers

// The settings' parts as the object graph makes them, from the project's own classes.
class SettingsGraph(val context: Context, database: QuranDatabase) {
    val dispatchers = CoroutineDispatchers()
    val preferences = DataStoreHolder(context, dispatchers)
    val prayerTimesRepository = PrayerTimesRepository(DorneLix(context, dispatchers), DatabaseWrapper(database))
    val locationRepository = LocationRepository(LocationStore(context, dispatchers), context, FusedLocationProviderClient(context))
    val scheduler = PrayerAlarmScheduler(context, locationRepository, prayerTimesRepository)
    val api = ApiClientFactory(AuthInterceptor())
    val settingsRepository = SettingsRepository(preferences, scheduler, SettingsRemoteDataSource(SettingsApiHolder(api)))
    val deviceSettings = DeviceSettings(context, dispatchers)
    val deviceRepository = DeviceRepository(deviceSettings)
    val quranSettingsRepository = QuranSettingsRepository(app.settings2.SettingsRepository(context, dispatchers))
    val updateSettingsUseCase = UpdateSettingsUseCase(settingsRepository, deviceRepository, quranSettingsRepository)
}
