package app.prayer.calc

import com.melvanex.quran.R
import java.util.Calendar
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.asin
import kotlin.math.atan
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.tan

/**
 * The prayer times of a day at a place, by the sun's position (the PrayTime method): Fajr and Isha at
 * the sun's depression angle of the calculation method, Asr at the shadow factor of the juristic
 * method (0 Shafii, 1 Hanafi), Qiyam at the start of the night's last third. [getPrayerTimes] gives
 * them in the order of [prayers] as "HH:mm" (timeFormat 3), each moved by its offset in minutes.
 */
class PrayerCalculator {
    var timeFormat = 3
    var calcMethod = 2
    var asrJuristic = 0
    val offsets = IntArray(7)

    // The prayers in the order of the calculated times; index is the name's string resource.
    class PrayerName(val index: Int)

    val prayers: List<PrayerName> = listOf(
        PrayerName(R.string.fajr),
        PrayerName(R.string.sunrise),
        PrayerName(R.string.dhuhr),
        PrayerName(R.string.asr),
        PrayerName(R.string.maghrib),
        PrayerName(R.string.isha),
        PrayerName(R.string.qiyam)
    )

    // Per method: fajr angle, maghrib (0 angle / 1 minutes after sunset), value, isha (0 angle / 1 minutes after maghrib), value
    private val methodParams = mapOf(
        0 to doubleArrayOf(16.0, 0.0, 4.0, 0.0, 14.0),   // Jafari
        1 to doubleArrayOf(18.0, 1.0, 0.0, 0.0, 18.0),   // Karachi
        2 to doubleArrayOf(15.0, 1.0, 0.0, 0.0, 15.0),   // ISNA
        3 to doubleArrayOf(18.0, 1.0, 0.0, 0.0, 17.0),   // MWL
        4 to doubleArrayOf(18.5, 1.0, 0.0, 1.0, 90.0),   // Makkah
        5 to doubleArrayOf(19.5, 1.0, 0.0, 0.0, 17.5),   // Egypt
        7 to doubleArrayOf(17.7, 0.0, 4.5, 0.0, 14.0)    // Tehran
    )

    private var latitude = 0.0
    private var julianDate = 0.0

    fun getPrayerTimes(date: Calendar, latitude: Double, longitude: Double, tZone: Double): MutableList<String?> {
        this.latitude = latitude
        julianDate = julianDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH)) -
            longitude / (15.0 * 24.0)
        val params = methodParams[calcMethod] ?: methodParams.getValue(3)

        val fajr = computeTime(180.0 - params[0], 5.0 / 24)
        val sunrise = computeTime(180.0 - 0.833, 6.0 / 24)
        val dhuhr = computeMidDay(12.0 / 24)
        val asr = computeTime(-Math.toDegrees(atan(1.0 / (1 + asrJuristic + tan(Math.toRadians(abs(latitude - sunDeclination(julianDate + 13.0 / 24))))))), 13.0 / 24)
        val sunset = computeTime(0.833, 18.0 / 24)
        var maghrib = if (params[1] == 0.0) computeTime(params[2], 18.0 / 24) else sunset
        var isha = if (params[3] == 0.0) computeTime(params[4], 18.0 / 24) else 0.0

        val shift = tZone - longitude / 15.0
        val times = doubleArrayOf(fajr, sunrise, dhuhr, asr, maghrib, isha).map { it + shift }.toMutableList()
        if (params[1] == 1.0) times[4] = sunset + shift + params[2] / 60.0
        if (params[3] == 1.0) times[5] = times[4] + params[4] / 60.0
        // The night's last third begins two thirds of the way from sunset to the next Fajr.
        val night = fixHour(times[0] - (sunset + shift))
        times.add(sunset + shift + night * 2.0 / 3.0)

        return times.mapIndexed { i, t -> format(t + offsets[i] / 60.0) }.toMutableList()
    }

    private fun format(time: Double): String? {
        if (time.isNaN()) return null
        val minutes = (fixHour(time) * 60).roundToInt() % (24 * 60)
        return String.format("%02d:%02d", minutes / 60, minutes % 60)
    }

    private fun computeMidDay(t: Double): Double = fixHour(12 - equationOfTime(julianDate + t))

    private fun computeTime(angle: Double, t: Double): Double {
        val d = sunDeclination(julianDate + t)
        val z = computeMidDay(t)
        val v = Math.toDegrees(
            acos((-sin(Math.toRadians(angle)) - sin(Math.toRadians(d)) * sin(Math.toRadians(latitude))) /
                (cos(Math.toRadians(d)) * cos(Math.toRadians(latitude))))
        ) / 15.0
        return z + if (angle > 90) -v else v
    }

    private fun sunPosition(jd: Double): DoubleArray {
        val d = jd - 2451545.0
        val g = fixAngle(357.529 + 0.98560028 * d)
        val q = fixAngle(280.459 + 0.98564736 * d)
        val l = fixAngle(q + 1.915 * sin(Math.toRadians(g)) + 0.020 * sin(Math.toRadians(2 * g)))
        val e = 23.439 - 0.00000036 * d
        val declination = Math.toDegrees(asin(sin(Math.toRadians(e)) * sin(Math.toRadians(l))))
        val ra = fixHour(Math.toDegrees(atan2(cos(Math.toRadians(e)) * sin(Math.toRadians(l)), cos(Math.toRadians(l)))) / 15.0)
        return doubleArrayOf(declination, q / 15.0 - ra)
    }

    private fun sunDeclination(jd: Double) = sunPosition(jd)[0]

    private fun equationOfTime(jd: Double) = sunPosition(jd)[1]

    private fun julianDate(year: Int, month: Int, day: Int): Double {
        var y = year
        var m = month
        if (m <= 2) {
            y -= 1
            m += 12
        }
        val a = floor(y / 100.0)
        val b = 2 - a + floor(a / 4.0)
        return floor(365.25 * (y + 4716)) + floor(30.6001 * (m + 1)) + day + b - 1524.5
    }

    private fun fixAngle(a: Double): Double = (a - 360.0 * floor(a / 360.0))

    private fun fixHour(a: Double): Double = (a - 24.0 * floor(a / 24.0))
}
