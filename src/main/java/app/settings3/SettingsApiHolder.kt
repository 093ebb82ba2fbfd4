/*
 * Builds the SettingsApi client once, at construction, through the provider. The provider must be
 * an ApiClientFactory, or the cast throws.
 */
package app.settings3

import app.network.ApiClientFactory
import app.network.ApiProvider

class SettingsApiHolder(
    apiProvider: ApiProvider
) {
    val settingsApi: SettingsApi =
        (apiProvider as ApiClientFactory).create(
            SettingsApi::class.java, "http://api.example/api/v1/"
        )
}
