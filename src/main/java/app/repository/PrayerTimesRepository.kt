/*
 * Serves prayer rows from the database and the prayer-alarm flag from preferences. Database calls
 * go through performSuspending on the wrapper's database. Reads fall back to an empty list or a
 * Failure. Writes report errors to ErrorHandler and return normally, so callers cannot tell a
 * failed save from a successful one.
 */
package app.repository

import androidx.datastore.preferences.core.edit
import androidx.room.util.performSuspending
import app.database.entity.PrayerEntity
import app.database2.ContentQueries
import app.database2.DatabaseWrapper
import app.database2.PrayerAndVerseQuery
import app.database2.PrayerUpdateQuery
import app.database2.getByQueryAsc
import app.error.ErrorFactory
import app.preferences.PrayerTimesPreferences
import app.settings2.DorneLix
import kotlinx.coroutines.flow.first
import payment.ErrorHandler
import result.Failure
import result.Result2
import result.Success
import java.io.Serializable

class PrayerTimesRepository(
    val dorneLix: PrayerTimesPreferences,
    private val prayerDao: DatabaseWrapper,
) {

    // Reads run read-only outside a transaction (true, false); writes run inside one (false, true).
    suspend fun getPrayerTimes(): List<PrayerEntity> {
        try {
            return performSuspending(prayerDao.database, true, false) {
                it.getByQueryAsc()
            } ?: emptyList()
        } catch (e: Throwable) {
            ErrorHandler.handleError(this, e)
        }
        // Reached only after a caught error, so any failure yields an empty list rather than an
        // exception.
        return emptyList()
    }

    suspend fun fetchPrayerTimesForDay(uri: Int): Result2<PrayerEntity> {
        return try {
            performSuspending(prayerDao.database, true, false) {
                // A result that is not a PrayerEntity, null included, makes the cast throw, and
                // the catch turns that into a Failure.
                ContentQueries(uri, 4).invoke(it) as PrayerEntity
            }.let {
                Success(it)
            }
        } catch (e: Exception) {
            ErrorHandler.handleError(this, e)
            Failure(ErrorFactory.create(e))
        }
    }

    /**
     * On any error the null falls through the elvis to an empty ArrayList, so the cast to
     * Serializable holds either way.
     */
    suspend fun getPrayerTimesSnapshot(): Serializable = (try {
        performSuspending(prayerDao.database, true, false) {
            it.getByQueryAsc()
        }.toCollection(ArrayList())
    } catch (e: Throwable) {
        ErrorHandler.handleError(this, e)
        null
    } ?: ArrayList<PrayerEntity>()) as Serializable

    suspend fun getDorneLix() = dorneLix.loadUse24HourFormat()

    suspend fun setPrayerAlarmsEnabled(enabled: Boolean) {
        dorneLix.settings.edit {
            it[DorneLix.prayerAlarmsEnabledKey] = enabled
        }
    }

    /**
     * An unset key reads as false, so alarms count as off until setPrayerAlarmsEnabled stores a
     * value.
     */
    suspend fun isEnabled(): Boolean = dorneLix.settings.data.first()[DorneLix.prayerAlarmsEnabledKey] ?: false

    /**
     * Arguments are passed on by name, not position: amazigh becomes timeAdjust, isVibrate becomes
     * notificationType and conditional becomes isVibrate.
     */
    suspend fun savePrayerTime(prayerId: Int, isEnabled: Boolean, isVibrate: Int, amazigh: Int, conditional: Boolean) {
        try {
            performSuspending(prayerDao.database, false, true) {
                PrayerUpdateQuery(
                    timeAdjust = amazigh,
                    isEnabled = isEnabled,
                    isVibrate = conditional,
                    notificationType = isVibrate,
                    prayerId = prayerId
                ).invoke(it)
            }
        } catch (e: Throwable) {
           ErrorHandler.handleError(this, e)
        }
    }

    suspend fun savePrayerOffset(prayerId: Int, offset: Int) {
        try {
            performSuspending(prayerDao.database, false, true) {
                PrayerAndVerseQuery(offset, prayerId, 0).invoke(it)
            }
        } catch (e: Throwable) {
           ErrorHandler.handleError(this, e)
        }
    }

    /**
     * Same query as savePrayerOffset except the third argument, which is 1 here and 0 there.
     */
    suspend fun updatePrayerTime(prayerId: Int, offset: Int) {
        try {
            performSuspending(prayerDao.database, false, true) {
                PrayerAndVerseQuery(offset, prayerId, 1).invoke(it)
            }
        } catch (e: Throwable) {
           ErrorHandler.handleError(this, e)
        }
    }
}
