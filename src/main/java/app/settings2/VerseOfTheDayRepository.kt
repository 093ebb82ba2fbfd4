/*
 * Stores and reads the verse-of-the-day state: the last sync instant, the chapter and the verse,
 * in a preference store named "verse_of_the_day". Each getter reads one snapshot of the store's
 * data and falls back to a default when its key is absent. Each setter runs one edit transaction
 * that applies a small edit-step object to the mutable preferences.
 */
package app.settings2

import android.content.Context
import concurrency.CoroutineDispatchers
import androidx.datastore.preferences.core.intPreferencesKey as intKey
import androidx.datastore.preferences.core.stringPreferencesKey as stringKey
import app.preferences.VersePreferences
import kotlinx.coroutines.flow.first
import androidx.datastore.preferences.core.edit
import java.time.Instant
import java.time.ZonedDateTime

class VerseOfTheDayRepository(
  context: Context,
  dispatchers: CoroutineDispatchers
) : VersePreferences {

  private val dataStore by lazy {
    preferenceStore(context, dispatchers, "verse_of_the_day")
  }
  /**
   * Parses the stored ISO-8601 string. With nothing stored, it returns now minus one calendar day
   * in the system zone, so a call at noon gives yesterday's noon and the result is never null. A
   * malformed stored string makes Instant.parse throw.
   */
  override suspend fun getLastSyncDate(): Instant {
    return dataStore.data.first()[lastSyncDateKey]?.let {
      Instant.parse(it)
    } ?: ZonedDateTime.now()
      .minusDays(1)
      .toInstant()
  }

  /**
   * A missing key yields chapter 1; stored values come back without any range check.
   */
  override suspend fun getChapter(): Int {
    return dataStore.data.first()[chapterKey] ?: 1
  }

  override suspend fun getVerse(): Int {
    return dataStore.data.first()[verseKey] ?: 1
  }

  /**
   * The edit-step object is built and applied inside a single edit call, so its write commits as
   * one transaction.
   */
  override suspend fun setLastSyncDate(date: Instant) {
    dataStore.edit { SetInstantStringLambda(date)(it) }
  }

  override suspend fun setChapter(chapter: Int) {
    dataStore.edit { SetIntValueLambda(chapter)(it) }
  }

  override suspend fun setVerse(verse: Int) {
    dataStore.edit { SetIntPrefAction(verse)(it) }
  }

  companion object {
    val lastSyncDateKey = stringKey("last_verse_of_the_day_sync_date")
    val verseKey = intKey("verse_of_the_day_verse")
    val chapterKey = intKey("verse_of_the_day_chapter")
  }
}
