// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), a Google service that Maven
// Central doesn't serve and whose server can't be had here. Nothing is fetched: fetchAndActivate answers
// that no new values were activated. The values published in the console are given here by the setting
// REMOTE_CONFIG (a system property, else an environment variable): the path of a properties file, one
// `key=value` a line (e.g. donation_banner_active=true); a key that it doesn't hold answers the app's default.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.File
import java.util.Properties

class FirebaseRemoteConfig private constructor() {

    private val defaults = HashMap<String, Any>()

    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    // Nothing is fetched, so nothing new is there to activate
    fun fetch(): Task<Void?> = Tasks.forResult(null)

    fun fetch(minimumFetchIntervalInSeconds: Long): Task<Void?> = Tasks.forResult(null)

    fun activate(): Task<Boolean> = Tasks.forResult(false)

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> = Tasks.forResult(null)

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void?> {
        synchronized(this.defaults) { this.defaults.putAll(defaults) }
        return Tasks.forResult(null)
    }

    // The value given for [key] by the setting's file, else the default
    private fun value(key: String): Any? {
        val file = (System.getProperty(SETTING) ?: System.getenv(SETTING))?.let(::File)?.takeIf { it.isFile }
        val given = file?.reader()?.use { reader -> Properties().apply { load(reader) } }?.getProperty(key)
        return given ?: synchronized(defaults) { defaults[key] }
    }

    fun getBoolean(key: String): Boolean = when (val value = value(key)) {
        is Boolean -> value
        null -> false
        else -> value.toString().toBoolean()
    }

    fun getString(key: String): String = value(key)?.toString() ?: ""

    companion object {
        const val SETTING = "REMOTE_CONFIG"

        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}

class FirebaseRemoteConfigSettings(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        var minimumFetchIntervalInSeconds: Long = 43200L

        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings =
    FirebaseRemoteConfigSettings.Builder().apply(init).build()
