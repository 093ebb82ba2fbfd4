package support

import app.analytics.RemoteConfigManager
import dagger.internal.Factory

// The object graph's provider of the remote config (AppComponent's `settingsViewModelProvider`), which
// AppComponent.l hands to App as its `remoteConfigManager`. Written from AppComponent's use.
object SettingsViewModel : Factory<RemoteConfigManager> {
    override fun get(): RemoteConfigManager = RemoteConfigManager()
}
