/*
 * Runs a location fetch in the background on the IO dispatcher and reports success when the fetch
 * says it updated, and failure otherwise.
 */
package com.melvanex.quran.presentation.utils.location

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import concurrency.CoroutineDispatchers
import extensions.registerWorker
import javax.inject.Inject
import kotlinx.coroutines.withContext
import app.prayer.times.LocationFetchUseCase
import app.events.LoadCommand

class LocationWorker(
    private val context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    @Inject
    lateinit var locationRepository: LocationFetchUseCase

    @Inject
    lateinit var dispatchers: CoroutineDispatchers

    /**
     * Both lateinit fields are read in doWork, so they must be set by the time it runs, or Kotlin
     * throws UninitializedPropertyAccessException.
     */
    init {
        registerWorker(context)
    }

    override suspend fun doWork(): Result {
        return withContext(dispatchers.io) {
            val updated = locationRepository.handle(LoadCommand.INSTANCE)
            // A false result gives failure rather than retry, so no backoff rerun is scheduled.
            if (updated) Result.success() else Result.failure()
        }
    }

    companion object {
        val WORK_NAME = LocationWorker::class.java.name.plus(":getLocation")
    }
}
