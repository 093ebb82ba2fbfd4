/*
 * Wraps the shared FirebaseRemoteConfig instance for three keys: survey_active, survey_url and
 * donation_banner_active. setUpRemoteConfig sets a 240-second minimum fetch interval and defaults,
 * then starts a fetchAndActivate with a callback. The suspend methods wait for Firebase tasks
 * through awaitTask and log any exception instead of throwing. fetchRemoteConfig activates at
 * once, prefetchFreshConfig uses its own interval before activating, and fetchOnly leaves fetched
 * values pending. The getters read the active values.
 */
package app.analytics

import android.util.Log
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import config.RemoteConfigSource
import payment.awaitTask

class RemoteConfigManager : RemoteConfigSource {

    private val remoteConfig = FirebaseRemoteConfig.getInstance()

    /**
     * Fetch Remote Config values and log the results
     * @return true if the fetched values were activated, false otherwise or on error
     */
    override suspend fun fetchRemoteConfig() : Boolean{
        try {
            // Yields true only when fetched values replaced the active ones, so false covers both
            // "no change" and any caught exception.
            val fetchTask = remoteConfig.fetchAndActivate()
            val updated = fetchTask.awaitTask()
            Log.d(TAG, "fetchAndActivate completed. Updated: $updated")

            if (updated) {
                logCurrentValues()
            }

            return updated
        } catch (e: Exception) {
            Log.e(TAG, "Error in fetchAndActivate", e)
        }
        return false
    }

    /**
     * Initialize Remote Config with default values and set up fetching
     */
    override fun setUpRemoteConfig() {
        try {
            val configSettings = remoteConfigSettings {
                // Applies to fetches that pass no interval: the fetchAndActivate calls here and in
                // fetchRemoteConfig, and fetchOnly.
                minimumFetchIntervalInSeconds = 240
            }

            // Neither setup task is awaited; the fetchAndActivate below is issued straight after
            // them.
            remoteConfig.setConfigSettingsAsync(configSettings)

            // Until fetched values are activated, the getters return these defaults: false or an
            // empty string.
            remoteConfig.setDefaultsAsync(
                mapOf(
                    "survey_active" to false,
                    "survey_url" to "",
                    "donation_banner_active" to false
                )
            )

            remoteConfig
                .fetchAndActivate()
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        // On a successful task the values are logged even when nothing changed.
                        val updated = task.result
                        Log.d(TAG, "Config params updated: $updated")

                        logCurrentValues()
                    } else {
                        Log.d(TAG, "Concifg params not updated")
                    }
                }
        } catch (e: Exception) {
            Log.e(TAG, "Error initializing Remote Config", e)
        }
    }

    /** Fetches and activates the values when the last fetch is older than [minimumFetchIntervalSeconds]. */
    suspend fun prefetchFreshConfig(minimumFetchIntervalSeconds: Long) {
        try {
            remoteConfig.fetch(minimumFetchIntervalSeconds).awaitTask()
            // Runs only if the fetch did not throw; a failed fetch jumps to the catch and skips
            // activation.
            remoteConfig.activate().awaitTask()
        } catch (e: Exception) {
            Log.e(TAG, "Error in fetch", e)
        }
    }

    /** Fetches the values; they are activated at the next start (setUpRemoteConfig). */
    suspend fun fetchOnly() {
        try {
            remoteConfig.fetch().awaitTask()
        } catch (e: Exception) {
            Log.e(TAG, "Error in fetch", e)
        }
    }

    /**
     * Reads the active value directly; nothing is awaited despite the suspend modifier.
     */
    suspend fun getDonationBannerActive(): Boolean = remoteConfig.getBoolean("donation_banner_active")

    suspend fun getSurveyUrl(): String = remoteConfig.getString("survey_url")

    /**
     * Log the current values of all Remote Config parameters
     */
    fun logCurrentValues() {
        try {
            val surveyActive = remoteConfig.getBoolean("survey_active")
            val surveyUrl = remoteConfig.getString("survey_url")
            val donationBannerActive = remoteConfig.getBoolean("donation_banner_active")

            Log.d(TAG, "Current Remote Config values:")
            Log.d(TAG, "  survey_active = $surveyActive")
            Log.d(TAG, "  survey_url = $surveyUrl")
            Log.d(TAG, "  donation_banner_active = $donationBannerActive")
        } catch (e: Exception) {
            Log.e(TAG, "Error logging current values", e)
        }
    }

    companion object {
        private const val TAG = "RemoteConfigManager"
    }
}
