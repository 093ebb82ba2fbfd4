/*
 * Defines receiver lambdas on Pair values. Some are predicates that check both parts, some combine
 * the two parts into one model, and one merges SharedPreferences entries into a DataStore
 * Preferences snapshot.
 */
package app.payment

import androidx.datastore.migrations.SharedPreferencesView
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import app.player.scroll.ChapterWithLanguage
import app.quran.model.Chapter
import app.quran.model.Language
import calendar.MonthInfo
import count.ResultCountMapper
import monthly.ui.MonthlyStatisticWithLocale
import java.util.Locale

/**
 * True only when neither string is empty.
 */
private val nonEmptyPairPredicate: Pair<String, String>.() -> Boolean
    get() = { !first.isEmpty() && !second.isEmpty() }

/**
 * A null second value, or details without recurring enabled, gives false even for MONTHLY.
 */
private val monthlyRecurringPredicate: Pair<PaymentType, EmailWithPaymentDetails?>.() -> Boolean
    get() = { first == PaymentType.MONTHLY && second?.paymentDetails?.recurringEnabled == true }

// Yields the captured mapper only while the first value is still absent
private fun countMapperTransform(mapper: ResultCountMapper): Pair<Any?, Any?>.() -> ResultCountMapper? =
    { if (first != null) null else mapper }

/**
 * The pair holds the language first, but ChapterWithLanguage receives the chapter first.
 */
private val chapterWithLanguageTransform: Pair<Language, Chapter>.() -> ChapterWithLanguage
    get() = { ChapterWithLanguage(second, first) }

/**
 * Throws NullPointerException when the locale in the pair is null.
 */
private val monthlyStatisticTransform: Pair<List<Any?>, Locale?>.() -> MonthlyStatisticWithLocale
    get() = { MonthlyStatisticWithLocale(statistic = first, locale = second!!) }

/**
 * Keeps only the source keys listed in keySet, or all keys when keySet is null, and copies set
 * values into new sets. It then adds only entries whose names are absent from the current
 * preferences, so existing values are never overwritten. Example: with keySet {a}, source {a=1,
 * b=2} and current prefs already holding a, no entries are added. Values of any type other than
 * the six handled are skipped.
 */
private val preferenceMigrationTransform: Pair<SharedPreferencesView, Preferences>.() -> MutablePreferences
    get() = {
        val existingKeys = second.asMap().keys.map { it.name }
        val sourceEntries = first.prefs.all
        val filteredEntries = sourceEntries.filterKeys { key ->
            first.keySet?.contains(key) ?: true
        }
        val normalized = filteredEntries.mapValuesTo(
            destination = mutableMapOf(),
            transform = { entry ->
                entry.value.run { if (this is Set<*>) this.toSet() else this }
            }
        )
        val newEntries = normalized.filterKeys { key -> !existingKeys.contains(key) }
        val updatedMutable = MutablePreferences(
            second.asMap().toMutableMap(),
            false
        )
        newEntries.forEach { (key, entry) ->
            when (entry) {
                is Boolean -> updatedMutable[booleanPreferencesKey(key)] = entry
                is Float -> updatedMutable[floatPreferencesKey(key)] = entry
                is Int -> updatedMutable[intPreferencesKey(key)] = entry
                is Long -> updatedMutable[longPreferencesKey(key)] = entry
                is String -> updatedMutable[stringPreferencesKey(key)] = entry
                is Set<*> -> {
                    // Element types are not checked here; the set is stored under a string-set key
                    // as it came from the source.
                    @Suppress("UNCHECKED_CAST")
                    updatedMutable[stringSetPreferencesKey(key)] = entry as Set<String>
                }
            }
        }
        MutablePreferences(
            updatedMutable.asMap().toMutableMap(),
            true
        )
    }

/**
 * Returns a new pair holding the same two values.
 */
val monthInfoWithLocaleTransform: Pair<MonthInfo, Locale>.() -> Pair<MonthInfo, Locale>
    get() = { Pair(first, second) }
