/*
 * Builds the token API once per instance. apiProvider must be an ApiClientFactory, or the cast
 * throws.
 */
package notification

import app.network.ApiClientFactory
import app.network.ApiProvider

class NotificationApiProvider(apiProvider: ApiProvider) {
    val api: NotificationTokenApi = (apiProvider as ApiClientFactory).create(
        NotificationTokenApi::class.java,
        "https://backend.example/api/v1/"
    )
}
