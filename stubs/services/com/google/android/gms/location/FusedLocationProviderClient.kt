// Stand-in for Play services' fused location client (com.google.android.gms:play-services-location),
// which asks the Play services app of a device and can't run here: it answers from Android's own
// LocationManager (under Robolectric its shadow, which a test sets), the best of the last fixes of the
// device's providers, or the next fix of the most accurate provider for the current location.
package com.google.android.gms.location

import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

class FusedLocationProviderClient(context: Context) {

    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    // The newest of the providers' last known locations, or null when none has a fix.
    val lastLocation: Task<Location?>
        get() = try {
            val newest = locationManager.allProviders
                .mapNotNull { locationManager.getLastKnownLocation(it) }
                .maxByOrNull { it.time }
            TaskCompletionSource<Location?>().apply { setResult(newest) }.task
        } catch (e: SecurityException) {
            TaskCompletionSource<Location?>().apply { setException(e) }.task
        }

    // A fresh fix of the provider that fits the priority (GPS for high accuracy, else network).
    fun getCurrentLocation(priority: Int, cancellationToken: CancellationToken?): Task<Location?> {
        val source = TaskCompletionSource<Location?>()
        val provider = if (priority == Priority.PRIORITY_HIGH_ACCURACY) LocationManager.GPS_PROVIDER
            else LocationManager.NETWORK_PROVIDER
        try {
            locationManager.getCurrentLocation(provider, null, Runnable::run) { source.trySetResult(it) }
        } catch (e: RuntimeException) {
            source.trySetException(e)
        }
        return source.task
    }
}

object Priority {
    const val PRIORITY_HIGH_ACCURACY = 100
}
