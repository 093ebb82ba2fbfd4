package app.analytics

import android.content.Context
import concurrency.CoroutineDispatchers

/**
 * Reports which OS-level accessibility features the user has on.
 */
class AccessibilityTracker(
    val context: Context,
    val analytics: AnalyticsLogger,
    val dispatchers: CoroutineDispatchers,
) {
    /**
     * This is shared by every tracker in the process, so one finished report sets it for all of
     * them.
     */
    companion object {
        /** Whether the report has run in this process. */
        var reported = false
    }

    // The report of the device's accessibility features (AccessibilityFlagsCollector).
    suspend fun refreshLocale() = AccessibilityFlagsCollector(this).collect()

}
