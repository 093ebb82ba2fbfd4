package app.prayer

import android.content.Context
import androidx.datastore.preferences.core.edit
import app.database.openAppDatabase
import app.database2.DatabaseWrapper
import app.prayer.calc.PrayerCalculator
import app.repository.PrayerTimesRepository
import app.settings2.DorneLix
import com.melvanex.quran.data.database.QuranDatabase
import concurrency.CoroutineDispatchers
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import result.Success

@RunWith(RobolectricTestRunner::class)
class PrayerTimesTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val database: QuranDatabase = openAppDatabase(context)

    @After
    fun close() {
        database.close()
    }

    /**
     * Parses "HH:MM" into minutes after midnight, so "12:07" gives 727. A null time fails the test
     * here through !!.
     */
    private fun minutes(time: String?): Int = time!!.split(":").let { it[0].toInt() * 60 + it[1].toInt() }

    private fun times(method: Int, asr: Int, lat: Double, lng: Double, tz: Double): List<Int> {
        val calculator = PrayerCalculator()
        calculator.calcMethod = method
        calculator.asrJuristic = asr
        // The day is fixed, in UTC, near the equinox, so the results depend on neither the
        // machine's zone nor the day the test runs.
        val day = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { set(2024, Calendar.MARCH, 20) }
        // Indices 0 to 6 follow the order checked below: Fajr, sunrise, Dhuhr, Asr, Maghrib, Isha,
        // Qiyam.
        return calculator.getPrayerTimes(day, lat, lng, tz).map { minutes(it) }
    }

    @Test
    fun theDayIsCalculatedByTheSunAndTheChosenMethods() {
        // At the equinox on the prime meridian noon falls about 7 minutes after 12:00 (equation of time)
        val mwl = times(3, 0, 0.0, 0.0, 0.0)
        // The window is 725 to 729 minutes.
        assertTrue(mwl[2] in 12 * 60 + 5..12 * 60 + 9)
        // Fajr, sunrise, Dhuhr, Asr, Maghrib, Isha follow each other; Qiyam falls in the night before Fajr
        assertEquals(mwl.take(6), mwl.take(6).sorted())
        // Qiyam may fall after Isha or past midnight before Fajr, so either side passes.
        assertTrue(mwl[6] < mwl[0] || mwl[6] > mwl[5])
        // The Hanafi Asr (shadow twice the length) comes later than the Shafii one
        assertTrue(times(3, 1, 21.42, 39.83, 3.0)[3] > times(3, 0, 21.42, 39.83, 3.0)[3])
        // Umm al-Qura (Makkah): Isha 90 minutes after Maghrib; Egypt's deeper Fajr angle comes earlier than ISNA's
        val makkah = times(4, 0, 21.42, 39.83, 3.0)
        // Index 5 is Isha and index 4 is Maghrib.
        assertEquals(90, makkah[5] - makkah[4])
        // Index 0 is Fajr. Both calls use the same place, so only the method differs.
        assertTrue(times(5, 0, 30.04, 31.24, 2.0)[0] < times(2, 0, 30.04, 31.24, 2.0)[0])
        // The time zone moves every time by its hours
        assertEquals(mwl.map { (it + 120) % (24 * 60) }, times(3, 0, 0.0, 0.0, 2.0))
    }

    @Test
    fun prayersAndTheirSettingsAreStoredAndReadBack() = runBlocking {
        val preferences = DorneLix(context, CoroutineDispatchers())
        val repository = PrayerTimesRepository(preferences, DatabaseWrapper(database))

        // This order is also the order of the list that times() indexes.
        assertEquals(listOf("Fajr", "Sunrise", "Dhuhr", "Asr", "Maghrib", "Isha", "Qiyam"), repository.getPrayerTimes().map { it.name })

        // Asr's notification switched off, with a reminder 10 minutes ahead
        repository.savePrayerTime(4, false, 1, 10, true)
        // The cast throws if the read fails, and the test stops there.
        val asr = (repository.fetchPrayerTimesForDay(4) as Success).data
        assertFalse(asr.isEnabled)
        assertEquals(10, asr.timeAdjust)
        assertEquals(1, asr.notificationType)
        // The value written here is read back as notificationVolume of the same id 4.
        repository.updatePrayerTime(4, 40)
        assertEquals(40, (repository.fetchPrayerTimesForDay(4) as Success).data.notificationVolume)

        // The keys are written straight into the DataStore, so the loaders below must read these
        // same keys.
        preferences.settings.edit {
            it[DorneLix.calculationMethodKey] = 4
            it[DorneLix.juristicMethodKey] = 1
            it[DorneLix.use24HourKey] = true
        }
        assertEquals(4, preferences.loadCalculationMethod())
        assertEquals(1, preferences.loadJuristicMethod())
        // Expected to be true once use24HourKey is set above.
        assertTrue(repository.getDorneLix())

        // Alarms start off on fresh app data.
        assertFalse(repository.isEnabled())
        repository.setPrayerAlarmsEnabled(true)
        assertTrue(repository.isEnabled())
    }
}
