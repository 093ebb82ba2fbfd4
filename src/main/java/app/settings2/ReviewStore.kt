package app.settings2

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import app.coroutines.CoroutineDispatchers
import app.repository.ReviewRepository
import kotlinx.coroutines.flow.first

internal class ReviewStore(
    context: Context,
    dispatchers: CoroutineDispatchers,
) : ReviewRepository {
    private val store = lazy { dataStore(context, dispatchers) }

    override suspend fun getAppLaunchToShowReview(): Int =
        store.value.data.first()[appLaunchToShowReviewKey] ?: 1

    override suspend fun getReviewTimestamp(): Long =
        store.value.data.first()[reviewTimestampKey] ?: 0

    override suspend fun isReviewPassed(): Boolean =
        store.value.data.first()[isReviewPassedKey] == true

    companion object {
        private val isReviewPassedKey = booleanPreferencesKey("is_review_passed")
        private val reviewTimestampKey = longPreferencesKey("review_timestamp")
        private val appLaunchToShowReviewKey = intPreferencesKey("app_launch_to_show_review")
    }
}
