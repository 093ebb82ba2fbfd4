/*
 * Keeps review-prompt state in its own DataStore named review_preferences, which is created lazily
 * on first access and is private to this class. Each getter reads one snapshot and supplies a
 * default for an absent key. The writing methods pass edit actions to DataStore's edit, which
 * applies each one as a single transaction.
 */
package app.settings2

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import concurrency.CoroutineDispatchers
import androidx.datastore.preferences.core.edit
import app.preferences.ReviewPreferences
import kotlinx.coroutines.flow.first

internal class ReviewStore(
    context: Context,
    dispatchers: CoroutineDispatchers,
) : ReviewPreferences {
    private val store = lazy { preferenceStore(context, dispatchers, "review_preferences") }

    override suspend fun getAppLaunchToShowReview(): Int =
        store.value.data.first()[appLaunchToShowReviewKey] ?: 1

    override suspend fun getReviewTimestamp(): Long =
        store.value.data.first()[reviewTimestampKey] ?: 0

    override suspend fun isReviewPassed(): Boolean =
        store.value.data.first()[isReviewPassedKey] == true

    override suspend fun setReviewIndex(index: Int) {
        store.value.edit(SetIntValueAction(index))
    }

    override suspend fun setReviewTime(time: Long) {
        store.value.edit(SetLongValueAction(time))
    }

    // The review was answered (RatingActionListener through app.home.ReloadGoalsLambda): not asked again.
    suspend fun markReviewPassed() {
        store.value.edit(MarkReviewPassedAction())
    }

    companion object {
        val isReviewPassedKey = booleanPreferencesKey("is_review_passed")
        val reviewTimestampKey = longPreferencesKey("review_timestamp")
        val appLaunchToShowReviewKey = intPreferencesKey("app_launch_to_show_review")
    }
}
