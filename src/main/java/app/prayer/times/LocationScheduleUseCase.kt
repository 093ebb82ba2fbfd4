/*
 * Keeps two periodic WorkManager jobs in line with the user's setting and location permission each
 * time a command is handled. When the setting is off, both unique jobs are cancelled and nothing
 * else happens. Otherwise the location job is enqueued only with permission, while the
 * prayer-scheduling job is enqueued either way. Both jobs run every six hours on a connected
 * network with no initial delay. KEEP leaves an already enqueued job untouched, so repeated
 * commands do not restart its timer.
 */
package app.prayer.times

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import app.events.Command
import app.events.CommandHandler
import app.events.LoadCommand
import app.repository.LocationRepository
import app.repository.SettingsRepository
import app.support.AppContextHolder
import app.support.ContextHolder
import com.melvanex.quran.presentation.utils.location.LocationWorker
import com.melvanex.quran.presentation.utils.location.PrayerSchedulingWorker
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import result.Failure
import result.Success

class LocationScheduleUseCase(
    private val locationRepository: LocationRepository,
    private val settingsRepository: SettingsRepository,
    private val locationUpdateManager: AppContextHolder,
    private val schedulePrayerManager: ContextHolder,
) : CommandHandler {

    override suspend fun handle(command: Command) = scheduleUpdates()

    // Background work runs only while the setting is enabled; location updates also need permission.
    private suspend fun scheduleUpdates() {
        // firstOrNull yields null if the flow completes without a value, and the check below
        // treats that the same as false.
        val settingsEnabled =
            settingsRepository.settingsFlow.firstOrNull()

        if (settingsEnabled != true) {
            WorkManager.getInstance(locationUpdateManager.context)
                .cancelUniqueWork(LocationWorker.WORK_NAME)

            // Prayer scheduling is cancelled too, so with the setting off no job from this class
            // stays scheduled.
            WorkManager.getInstance(schedulePrayerManager.context)
                .cancelUniqueWork(PrayerSchedulingWorker.WORK_NAME)

            return
        }

        val hasPermission =
            locationRepository.observeLocations()
                .map {
                    when (it) {
                        is Success -> it.data
                        is Failure -> false
                    }
                }
                .first()

        // Losing permission cancels only the location job; the prayer job is still enqueued below.
        if (!hasPermission) {
            WorkManager.getInstance(locationUpdateManager.context)
                .cancelUniqueWork(LocationWorker.WORK_NAME)
        } else {
            scheduleLocationWorker()
        }

        // The same name constants used in the cancel calls above let cancelUniqueWork find this
        // job later.
        WorkManager.getInstance(schedulePrayerManager.context)
            .enqueueUniquePeriodicWork(
                PrayerSchedulingWorker.WORK_NAME,
                ExistingPeriodicWorkPolicy.KEEP,
                PeriodicWorkRequestBuilder<PrayerSchedulingWorker>(
                    6, TimeUnit.HOURS
                )
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build()
                    )
                    .setInitialDelay(0, TimeUnit.MILLISECONDS)
                    .build()
            )
    }

    /**
     * Runs on each handled command that has permission; KEEP makes every call after the first do
     * nothing while the job exists.
     */
    private fun scheduleLocationWorker() {
        WorkManager.getInstance(locationUpdateManager.context)
            .enqueueUniquePeriodicWork(
                LocationWorker.WORK_NAME,
                ExistingPeriodicWorkPolicy.KEEP,
                PeriodicWorkRequestBuilder<LocationWorker>(
                    6, TimeUnit.HOURS
                )
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build()
                    )
                    .setInitialDelay(0, TimeUnit.MILLISECONDS)
                    .build()
            )
    }
}
