/*
 * Reads the stored latitude and longitude on the IO dispatcher and hands them, as a Location, to
 * the timezone updater's onLocationChanged. A 0, 0 position ends the work with failure. Any
 * exception ends it with retry, so WorkManager schedules another run under its backoff policy.
 */
package com.melvanex.quran.presentation.utils.location

import app.analytics.LocationTimezoneUpdater
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import concurrency.CoroutineDispatchers
import android.location.Location
import extensions.registerWorker
import javax.inject.Inject
import kotlinx.coroutines.withContext
import app.prayer.times.LocationChangeUseCase
import app.repository.LocationRepository

internal class PrayerSchedulingWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    @Inject
    lateinit var prayerRepository: LocationRepository

    @Inject
    lateinit var settingsRepository: LocationTimezoneUpdater

    @Inject
    lateinit var notificationScheduler: LocationChangeUseCase

    @Inject
    lateinit var dispatchers: CoroutineDispatchers

    init {
        registerWorker(context)
    }

    override suspend fun doWork(): Result {
        return withContext(dispatchers.io) {
            try {
                // The stored place (the chosen one or the device's last fix; none stored yet is 0, 0)
                val place = prayerRepository.getLastUserLatLng()
                val latitude = place.latitude
                val longitude = place.longitude

                // Only the exact pair 0.0, 0.0 is rejected; a point with just one zero coordinate,
                // on the equator or the prime meridian, still passes.
                if (latitude == 0.0 && longitude == 0.0) {
                    return@withContext Result.failure()
                }

                // The Location is built with the provider name "worker" and only latitude and
                // longitude set, so its other fields keep their defaults.
                settingsRepository.onLocationChanged(Location("worker").apply {
                    this.latitude = latitude
                    this.longitude = longitude
                }, false)

                Result.success()
            } catch (e: Exception) {
                Result.retry()
            }
        }
    }

    companion object {
        val WORK_NAME = PrayerSchedulingWorker::class.java.name.plus(":prayer_scheduling")
    }
}
