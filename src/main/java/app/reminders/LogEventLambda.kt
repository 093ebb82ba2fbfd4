/*
 * Logs a screen view through the fragment's logger, and a null param is sent as an empty string.
 */
package app.reminders

internal class LogEventLambda(val fragment: BaseFragment<*>, val eventName: String, val param: String?) {
    suspend operator fun invoke() {
        fragment.analyticsLogger.logScreenView(eventName, param.orEmpty())
    }
}
