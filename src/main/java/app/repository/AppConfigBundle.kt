/*
 * Groups the main preferences and the remote config manager into one holder.
 */
package app.repository

import app.analytics.RemoteConfigManager
import app.preferences.MainPreferences

class AppConfigBundle(
    val mainPreferences: MainPreferences,
    val remoteConfigManager: RemoteConfigManager
)
