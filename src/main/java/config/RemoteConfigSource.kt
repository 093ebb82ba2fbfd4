package config

// The remote configuration: set up with its defaults at start, fetched again on demand.
interface RemoteConfigSource {
    suspend fun fetchRemoteConfig(): Boolean
    fun setUpRemoteConfig()
}
