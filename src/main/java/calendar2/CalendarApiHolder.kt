/*
 * Creates the CalendarApi once, at construction, by casting the provider to ApiClientFactory and
 * passing a fixed base URL.
 */
package calendar2

import app.network.ApiClientFactory
import app.network.ApiProvider

class CalendarApiHolder(
    apiProvider: ApiProvider
) {
    val api: CalendarApi =
        (apiProvider as ApiClientFactory).create(
            CalendarApi::class.java,
            "http://api.aladhan.com/v1/"
        )
}
