package app.repository

import app.database2.DatabaseWrapper
import app.error.ErrorFactory
import app.preferences.PrayerTimesPreferences
import app.ui.util.runTransactionSuspend
import payment.collectFlow
import payment.handleError
import payment.toSerializableList
import result.Failure
import result.Result2
import result.Success
import java.io.Serializable

class PrayerTimesRepository(
    private val prayerTimesPreferences: PrayerTimesPreferences,
    private val prayerDao: DatabaseWrapper,
) {

    // Reads run read-only outside a transaction (true, false); writes run inside one (false, true).
    suspend fun getPrayerTimes(): List<Prayer> {
        try {
            return prayerDao.database.runTransactionSuspend(true, false) {
                getByQueryAsc()
            } ?: emptyList()
        } catch (e: Throwable) {
            handleError(e)
        }
        return emptyList()
    }

    suspend fun fetchPrayerTimesForDay(uri: Int): Result2<List<Prayer>> {
        return try {
            prayerDao.database.runTransactionSuspend(true, false) {
                prayerQueryStatement(uri)
            }.let {
                Success(it)
            }
        } catch (e: Exception) {
            handleError(e)
            Failure(ErrorFactory.toError(e))
        }
    }

    suspend fun getPrayerTimesSnapshot(): Serializable = (try {
        prayerDao.database.runTransactionSuspend(true, false) {
            getByQueryAsc()
        }.toSerializableList()
    } catch (e: Throwable) {
        handleError(e)
        null
    } ?: emptyList<Prayer>()) as Serializable

    suspend fun getDorneLix() = prayerTimesPreferences.loadUse24HourFormat()

    suspend fun setPrayerAlarmsEnabled(enabled: Boolean) {
        prayerTimesPreferences.settings.collectFlow {
            it.copy(useHijri = enabled)
        }
    }

    suspend fun savePrayerTime(prayerId: Int, isEnabled: Boolean, isVibrate: Int, amazigh: Int, conditional: Boolean) {
        try {
            prayerDao.database.runTransactionSuspend(false, true) {
                executeUpdatePrayerQuery(
                    isVibrate = isVibrate,
                    isEnable = isEnabled,
                    isAfter = conditional,
                    timeAdjust = amazigh,
                    id = prayerId
                )
            }
        } catch (e: Throwable) {
           handleError(e)
        }
    }

    suspend fun savePrayerOffset(prayerId: Int, offset: Int) {
        try {
            prayerDao.database.runTransactionSuspend(false, true) {
                executePrayerAndVerse(offset, prayerId, 0)
            }
        } catch (e: Throwable) {
           handleError(e)
        }
    }

    suspend fun updatePrayerTime(prayerId: Int, offset: Int) {
        try {
            prayerDao.database.runTransactionSuspend(false, true) {
                executePrayerAndVerse(offset, prayerId, 1)
            }
        } catch (e: Throwable) {
           handleError(e)
        }
    }
}
