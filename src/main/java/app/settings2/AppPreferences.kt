/*
 * Backs the MainPreferences interface with one Preferences DataStore named main_preferences, which
 * is opened lazily on first use. Each getter suspends for a single snapshot of the store's data
 * flow and looks up one key from the companion object. When that key has never been written, the
 * getter falls back to a default. The two writing methods hand whole edit actions to DataStore's
 * edit, which applies each one in a single transaction. Every getter reads its own snapshot, so
 * two getters called in a row may see different states if a write lands between them.
 */
package app.settings2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import concurrency.CoroutineDispatchers
import app.preferences.MainPreferences
import com.melvanex.quran.R
import kotlinx.coroutines.flow.first
import java.time.Instant

class AppPreferences(
    context: Context,
    dispatchers: CoroutineDispatchers,
) : MainPreferences {
    /**
     * Lazy, so the store is created the first time any method touches it and is reused afterwards;
     * dataStore() returns this same instance.
     */
    val store = lazy { preferenceStore(context, dispatchers, "main_preferences") }

    fun dataStore(): DataStore<Preferences> = store.value

    override suspend fun getLastSupportBannerDate(): Instant? =
        store.value.data.first()[lastSupportBannerDateKey]?.let(Instant::parse)

    override suspend fun getLastViewedScreen(): Int =
        store.value.data.first()[lastViewedScreenKey] ?: R.id.prayerContainerFragment

    override suspend fun isFirstLaunch(): Boolean =
        store.value.data.first()[isFirstLaunchKey] ?: true

    override suspend fun isNewFeaturesPassed(): Boolean =
        store.value.data.first()[isNewFeaturesPassedKey] == true

    override suspend fun isOnBoardingPassed(): Boolean =
        store.value.data.first()[isOnBoardingPassedKey] == true

    override suspend fun isQiblaInstructionPassed(): Boolean =
        store.value.data.first()[isQiblaInstructionPassedKey] == true

    override suspend fun isSupportBannerSkipped(): Boolean =
        store.value.data.first()[supportBannerSkippedKey] == true

    override suspend fun isSurveyBannerClosed(): Boolean =
        store.value.data.first()[isSurveyBannerClosedKey] == true

    override suspend fun isSurveyCompleted(): Boolean =
        store.value.data.first()[isSurveyCompletedKey] == true

    override suspend fun isSurveyPopupClosed(): Boolean =
        store.value.data.first()[isSurveyPopupClosedKey] == true

    override suspend fun isFirstTimeShowSupportBanner(): Boolean =
        store.value.data.first()[firstTimeShowSupportBannerKey] == true

    override suspend fun shouldShowSupportBanner(): Boolean =
        store.value.data.first()[showSupportBanner2024Key] ?: true

    override suspend fun showSupportBanner() {
        store.value.edit(SetFirstTimeShowSupportBannerAction())
    }

    override suspend fun setBannerDismissed() {
        store.value.edit(CloseSurveyBannerAction())
    }

    companion object {
        val isOnBoardingPassedKey = booleanPreferencesKey("is_on_boarding_passed")
        val isFirstLaunchKey = booleanPreferencesKey("is_first_launch_key")
        val isQiblaInstructionPassedKey = booleanPreferencesKey("is_qibla_instruction_passed")
        val showSupportBanner2024Key = booleanPreferencesKey("key_show_support_banner_2024")
        val supportBannerSkippedKey = booleanPreferencesKey("key_support_banner_skipped")
        val lastSupportBannerDateKey = stringPreferencesKey("last_support_banner_date")
        val firstTimeShowSupportBannerKey = booleanPreferencesKey("first_time_show_support_banner")
        val lastViewedScreenKey = intPreferencesKey("last_viewed_screen")
        val isNewFeaturesPassedKey = booleanPreferencesKey("is_new_features_passed")
        val isSurveyCompletedKey = booleanPreferencesKey("is_survey_completed")
        val isSurveyBannerClosedKey = booleanPreferencesKey("is_survey_banner_closed")
        val isSurveyPopupClosedKey = booleanPreferencesKey("is_survey_popup_closed")
    }
}
