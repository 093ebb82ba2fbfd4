/*
 * Computes prayer times for three consecutive days from the stored location, calculation method
 * and juristic setting, schedules one exact AlarmManager broadcast per enabled prayer plus an
 * optional earlier reminder, and publishes the day lists through a state flow. rescheduleAlarms
 * loads the stored prayer entities and passes them to scheduleAlarms. That method cancels every
 * alarm, refills the shared prayerCalculatedData through calculatePrayerTimes, then picks today's
 * or the next day's time for each prayer and the following prayer's time for the notification
 * text. PendingIntents are keyed by receiver class and prayer id, so scheduling again replaces an
 * earlier broadcast. While alarmManager is null, nothing is scheduled or cancelled.
 */
package app.analytics

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Build
import android.util.Log
import app.database.entity.PrayerEntity
import app.prayer.PrayerUtils
import app.prayer.calc.AlarmRecordPredicate
import app.prayer.calc.AlarmTimeComparator
import app.prayer.calc.PrayerCalculator
import app.prayer.data.PrayerCalculatedData
import app.repository.LocationRepository
import app.repository.PrayerTimesRepository
import com.melvanex.quran.presentation.broadcastreceiver.NotificationReceiver
import com.melvanex.quran.presentation.broadcastreceiver.PrayerReminderNotificationReceiver
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import prayer.model.AlarmRecord
import prayer.model.PrayerTimesData
import java.text.SimpleDateFormat
import java.time.Duration
import java.time.Instant
import java.util.Calendar
import java.util.Comparator
import java.util.Locale

class PrayerAlarmScheduler (
    val context: Context,
    private val locationRepository: LocationRepository,
    private val prayerTimesRepository: PrayerTimesRepository
) {
    /**
     * Every use goes through a safe call, so this must be set by the caller before alarms can be
     * scheduled or cancelled.
     */
    var alarmManager: AlarmManager? = null
    /**
     * When false, scheduleAlarms cancels instead of scheduling, but it still recalculates and
     * publishes the prayer times.
     */
    var prayerNotificationsEnabled: Boolean = false

    /**
     * Only the provider label is given here. scheduleAlarms reads the latitude and longitude from
     * this object, so the caller must set them before rescheduling.
     */
    val prayerLocation = Location("User Location")
    /**
     * Minute offsets per prayer position, copied into the calculator's offsets and also subtracted
     * from the displayed record times. calculatePrayerTimes indexes this by prayer position, so it
     * must hold at least as many entries as the calculator returns per day.
     */
    private val timeAdjustments = IntArray(7)

    /**
     * Overwritten from the location preferences at the start of every scheduleAlarms run, before
     * it is passed to the calculator and logged.
     */
    private var mTimeZoneOffset = -100f
    /**
     * This single instance is cleared and refilled on each run and is also published as
     * currentPrayerCalculator. Observers holding it therefore see its lists change on the next
     * run.
     */
    var prayerCalculatedData = PrayerCalculatedData()
    private val _prayerStateFlow = MutableStateFlow<PrayerTimesData?>(null)
    /**
     * The same flow object as the private one. It stays null until the first scheduleAlarms run
     * completes.
     */
    val upcomingAlarmStateFlow : MutableStateFlow<PrayerTimesData?> = _prayerStateFlow


    companion object {
        /**
         * Shared by all instances. The locale is fixed when the class loads, and epoch millis are
         * formatted in the default time zone.
         */
        private val timeFormat12: SimpleDateFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
        private val timeFormat24: SimpleDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

        /**
         * cancelAlarms uses these numbers as PendingIntent request codes. Scheduling uses
         * prayer.prayerId, so an alarm is only cancelled when its prayerId is one of 1 to 7.
         */
        private val PRAYERS: List<Pair<Int, String>> = listOf(
            Pair(1, "Fajr"),
            Pair(2, "Sunrise"),
            Pair(3, "Dhuhr"),
            Pair(4, "Asr"),
            Pair(5, "Maghrib"),
            Pair(6, "Isha"),
            Pair(7, "Qiyam")
        )

        /**
         * Extra keys read by the notification receiver. The other extras use inline string keys.
         */
        private val ARG_PRAYER_NOTIFICATION_TYPE = "ARG_PRAYER_NOTIFICATION_TYPE"
        private val ARG_PRAYER_NOTIFICATION_SOUND = "ARG_PRAYER_NOTIFICATION_SOUND"
    }

    /**
     * Offsets are reset to zero only when exactly seven prayers are stored; otherwise the previous
     * values stay in place for this run.
     */
    public suspend fun rescheduleAlarms(){
        val prayers = prayerTimesRepository.getPrayerTimes()
        if (prayers.size == 7){
            for (i in prayers.indices){
                timeAdjustments[i] = 0
            }
        }
        scheduleAlarms(prayers)
    }

    private suspend fun scheduleAlarms(prayers: List<PrayerEntity>){
        // Clears both alarms and reminders first, so a prayer that is now disabled or skipped
        // loses its old alarm.
        cancelAlarms()
        mTimeZoneOffset = locationRepository.locationPreferences.getTimeZoneOffset()
        val mJuristicMethod = prayerTimesRepository.dorneLix.loadJuristicMethod()
        val prayerLocation = prayerLocation
        val calculationMethods = PrayerUtils.calculationMethods
        val dorneLix = prayerTimesRepository.dorneLix
        // The method index loaded from storage selects an entry, and the second element of that
        // pair is the method value passed to the calculator.
        val selectedMethod = calculationMethods[dorneLix.loadCalculationMethod()].second
        // calculatePrayerTimes only appends to these lists. Without clearing, each run would add
        // more entries and shift every index used in the loop below.
        prayerCalculatedData.timestamps.clear()
        prayerCalculatedData.displayingPrayers.clear()
        prayerCalculatedData.todayDisplayingPrayers.clear()
        prayerCalculatedData.tomorrowDisplayingPrayers.clear()
        prayerCalculatedData.yesterdayDisplayingPrayers.clear()

        calculatePrayerTimes(
            prayerLocation,
            Calendar.getInstance(),
            selectedMethod,
            mJuristicMethod,
            prayerCalculatedData,
            mTimeZoneOffset.toDouble(),
            prayers
        )

        val timestamps = prayerCalculatedData.timestamps ?: emptyList()
        val displayingPrayers = prayerCalculatedData.displayingPrayers ?: emptyList()

        // Captured once, so every prayer in this pass is compared against the same instant.
        val currentTimestamp = Instant.now().toEpochMilli()

        if (!prayerNotificationsEnabled ||
            prayers.isEmpty() ||
            timestamps.isEmpty()
            ) {
            cancelAlarms()
        } else {
            // Failures while scheduling are ignored so that the state below is still published
            runCatching {
                // Position i ties each entity to today's timestamps, because today's block
                // occupies indexes 0 to n−1, tomorrow's n to 2n−1, and the next day's 2n to 3n−1.
                for ((i: Int, prayer: PrayerEntity) in prayers.withIndex()){
                    if (!prayer.isEnabled){
                        continue
                    }

                    var alarmIndex = i
                    val todayPrayerTime = timestamps.getOrNull(i)
                    // A missing time is treated as 0, which always counts as passed. For example,
                    // with seven prayers, a Fajr that has already passed (i = 0) moves to index 7,
                    // which is tomorrow's Fajr.
                    if (currentTimestamp > (todayPrayerTime ?: 0L)){
                        // next day
                        alarmIndex = i + prayers.size
                    }
                    // An index outside the list throws here. runCatching then ends the loop, so no
                    // further prayers are scheduled.
                    val cptTime = timestamps[alarmIndex]

                    // Find next prayer time
                    val currentPrayer = "Qiyam".lowercase() == displayingPrayers.getOrNull(alarmIndex + 1)?.name?.lowercase()
                    // When the entry after this prayer is named Qiyam, it is skipped in the
                    // notification text. For example, with seven prayers, Isha at index 5 with
                    // Qiyam at 6 names index 7, the next day's first prayer. The third calculated
                    // day provides the entries reached from tomorrow's last prayers.
                    val nextPrayerAlarmIndex = if (currentPrayer) {
                        alarmIndex + 2
                    } else {
                        alarmIndex + 1
                    }
                    val nextPrayerTime = timestamps[nextPrayerAlarmIndex]
                    val nextPrayerName = displayingPrayers[nextPrayerAlarmIndex].name

                    val notificationType = prayer.notificationType
                    val rawResId = prayer.notificationSound

                    // The entity's own id is the request code, so each prayer keeps at most one
                    // pending alarm of this kind.
                    scheduleNotificationAlarm(
                        cptTime,
                        Pair(prayer.prayerId, prayer.name),
                        notificationType,
                        rawResId,
                        nextPrayerTime,
                        nextPrayerName,
                        prayer.notificationVolume
                    )
                    // Check for and schedule reminder notification
                    val timeAdjust = displayingPrayers.getOrNull(alarmIndex)?.timeAdjust ?: 0
                    if (timeAdjust > 0) {
                        val reminderTime = cptTime.minus(Duration.ofMinutes(displayingPrayers[alarmIndex].timeAdjust.toLong()).toMillis())

                        if (Instant.now().toEpochMilli() < reminderTime) {
                            scheduleReminderAlarm(reminderTime, cptTime, Pair(prayer.prayerId, displayingPrayers[alarmIndex].name))
                        }
                    }
                }
            }
        }

        // Published on both branches, so observers receive fresh times even when notifications are
        // off.
        _prayerStateFlow.update {
            PrayerTimesData(
                todayPrayers = prayerCalculatedData.todayDisplayingPrayers,
                tomorrowPrayers = prayerCalculatedData.tomorrowDisplayingPrayers,
                currentPrayerCalculator = prayerCalculatedData
            )
        }
    }

    /**
     * Fills the timestamp list for three days, the displayed records for yesterday, today and
     * tomorrow, and the current and next prayer. Each calculator time is parsed by splitting on
     * ":" and reading the first two parts as hour and minute, so every entry must be non-null and
     * in that form.
     */
    private suspend fun calculatePrayerTimes(
        location: Location,
        date: Calendar,
        selectedMethod: Int,
        asrMethod: Int,
        calculatedData: PrayerCalculatedData,
        timeZoneOffset: Double,
        prayers: List<PrayerEntity>
    ) {
        val calculator = PrayerCalculator()
        calculator.timeFormat = 3
        calculator.calcMethod = selectedMethod
        // Copies timeAdjustments into the calculator's offsets, which must be at least as long as
        // timeAdjustments.
        System.arraycopy(timeAdjustments, 0, calculator.offsets, 0, timeAdjustments.size)
        calculator.asrJuristic = asrMethod

        // Both following days are counted from the current moment, independent of the date
        // argument.
        val nextDay = Calendar.getInstance()
        nextDay.add(Calendar.DAY_OF_MONTH, 1)

        val dayAfterTomorrow = Calendar.getInstance()
        dayAfterTomorrow.add(Calendar.DAY_OF_MONTH, 2)

        val todayPrayerTimes: MutableList<String?> =
            calculator.getPrayerTimes(date, location.latitude, location.longitude, timeZoneOffset)

        val tomorrowPrayerTimes: MutableList<String?> =
            calculator.getPrayerTimes(nextDay, location.latitude, location.longitude, timeZoneOffset)

        val dayAfterTomorrowPrayerTimes: MutableList<String?> =
            calculator.getPrayerTimes(dayAfterTomorrow, location.latitude, location.longitude, timeZoneOffset)

        val prayerOrder = calculator.prayers

        // One Calendar is reused across all days. Setting the hour, minute and second keeps its
        // date, and the day moves between loops in this order: today, back one day, forward two
        // days, forward one day. Reordering these steps would put records on the wrong dates.
        val dateString = Calendar.getInstance()
        // Raw times go into timestamps without the minute offsets. For example, "05:12" becomes
        // 05:12:00 on today's date.
        for (`val`: String? in todayPrayerTimes) {
            dateString.set(Calendar.HOUR_OF_DAY, `val`!!.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()[0].toInt())
            dateString.set(Calendar.MINUTE, `val`.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()[1].toInt())
            dateString.set(Calendar.SECOND, 0)
            var timestamp = dateString.timeInMillis
            if (`val`.equals("Qiyam", ignoreCase = true)) {
                timestamp += Duration.ofDays(1).toMillis()
            }
            calculatedData.timestamps.add(timestamp)
        }

        // Display records subtract the position's offset. For example, 05:12 with an offset of 3
        // becomes 05:09. Every record starts with enable set to false.
        for (i in 0..<prayerOrder.size) {
            val `val`: String = todayPrayerTimes[i]!!
            dateString.set(Calendar.HOUR_OF_DAY, `val`.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()[0].toInt())
            dateString.set(Calendar.MINUTE, `val`.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()[1].toInt())
            dateString.set(Calendar.SECOND, 0)
            // Adjust time by current prayer's offset
            var prayerTime = dateString.timeInMillis - Duration.ofMinutes(timeAdjustments[i].toLong()).toMillis()
            if (`val`.equals("Qiyam", ignoreCase = true)) prayerTime += Duration.ofDays(1).toMillis()
            calculatedData.todayDisplayingPrayers.add(
                AlarmRecord(
                    prayerIndex = prayerOrder[i].index,
                    enable = false,
                    alarmTime = prayerTime
                )
            )
        }
        // Yesterday's records reuse today's calculated times, placed on the previous date.
        dateString.add(Calendar.DAY_OF_MONTH, -1)
        for (i in 0..<prayerOrder.size) {
            val `val`: String = todayPrayerTimes[i]!!
            dateString.set(Calendar.HOUR_OF_DAY, `val`.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()[0].toInt())
            dateString.set(Calendar.MINUTE, `val`.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()[1].toInt())
            dateString.set(Calendar.SECOND, 0)
            // Adjust time by current prayer's offset
            var prayerTime = dateString.timeInMillis - Duration.ofMinutes(timeAdjustments[i].toLong()).toMillis()
            if (`val`.equals("Qiyam", ignoreCase = true)) prayerTime += Duration.ofDays(1).toMillis()
            calculatedData.yesterdayDisplayingPrayers.add(
                AlarmRecord(
                    prayerIndex = prayerOrder[i].index,
                    enable = false,
                    alarmTime = prayerTime
                )
            )
        }

        // Two days forward from yesterday gives tomorrow's date, which is used for the second
        // timestamp block and tomorrow's records.
        dateString.add(Calendar.DAY_OF_MONTH, 2)

        for (`val`: String? in tomorrowPrayerTimes) {
            dateString.set(Calendar.HOUR_OF_DAY, `val`!!.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()[0].toInt())
            dateString.set(Calendar.MINUTE, `val`.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()[1].toInt())
            dateString.set(Calendar.SECOND, 0)
            var timestamp = dateString.timeInMillis
            if (`val`.equals("Qiyam", ignoreCase = true)) {
                timestamp += Duration.ofDays(1).toMillis()
            }
            calculatedData.timestamps.add(timestamp)
        }

        for (i in 0..<prayerOrder.size) {
            val `val`: String = tomorrowPrayerTimes[i]!!
            dateString.set(Calendar.HOUR_OF_DAY, `val`.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()[0].toInt())
            dateString.set(Calendar.MINUTE, `val`.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()[1].toInt())
            dateString.set(Calendar.SECOND, 0)
            // Adjust time by current prayer's offset
            var prayerTime =
                dateString.timeInMillis - Duration.ofMinutes(timeAdjustments[i].toLong()).toMillis()
            if (`val`.equals("Qiyam", ignoreCase = true)) prayerTime += Duration.ofDays(1).toMillis()
            calculatedData.tomorrowDisplayingPrayers.add(
                AlarmRecord(
                    prayerIndex = prayerOrder[i].index,
                    enable = false,
                    alarmTime = prayerTime
                )
            )
        }
        // The third day adds timestamps only, with no display records. Its block exists so that
        // next-prayer lookups from tomorrow stay within range.
        dateString.add(Calendar.DAY_OF_MONTH, 1)

        // Logic for 3rd day
        for (`val`: String? in dayAfterTomorrowPrayerTimes) {
            dateString.set(Calendar.HOUR_OF_DAY, `val`!!.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()[0].toInt())
            dateString.set(Calendar.MINUTE, `val`.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()[1].toInt())
            dateString.set(Calendar.SECOND, 0)
            var timestamp = dateString.timeInMillis
            if (`val`.equals("Qiyam", ignoreCase = true)) {
                timestamp += Duration.ofDays(1).toMillis()
            }
            calculatedData.timestamps.add(timestamp)
        }

        // One copy of the prayers for each of the three calculated days
        calculatedData.displayingPrayers.addAll(prayers)
        calculatedData.displayingPrayers.addAll(prayers)
        calculatedData.displayingPrayers.addAll(prayers)

        // Find the last passed and the upcoming prayer
        val currentTimeMillis = System.currentTimeMillis()
        val allRecords = ArrayList<AlarmRecord>()
        allRecords.addAll(calculatedData.yesterdayDisplayingPrayers)
        allRecords.addAll(calculatedData.todayDisplayingPrayers)
        allRecords.addAll(calculatedData.tomorrowDisplayingPrayers)
        // The search runs only when no record matches AlarmRecordPredicate. When it is skipped, or
        // no record lies in the future, currentPrayer and nextPrayer keep their values from the
        // previous run, because scheduleAlarms never clears them.
        if (!allRecords.stream().anyMatch(AlarmRecordPredicate())) {
            // After sorting by time, the first record later than now becomes nextPrayer and the
            // record before it becomes currentPrayer.
            allRecords.sortWith(Comparator.comparingLong(AlarmTimeComparator()))
            val size = allRecords.size
            for (i in 0 until size) {
                if (allRecords[i].alarmTime > currentTimeMillis) {
                    val previousPrayer = if (i > 1) {
                        allRecords[i - 2]
                    } else {
                        allRecords[calculatedData.yesterdayDisplayingPrayers.size - 1]
                    }
                    if (i > 0) {
                        calculatedData.currentPrayer = allRecords[i - 1]
                    } else {
                        // When even the first sorted record is still ahead, the last entry of
                        // yesterday's block is used. For example, with seven records per day this
                        // is index 6.
                        calculatedData.currentPrayer = allRecords[calculatedData.yesterdayDisplayingPrayers.size - 1]
                        val prayerBeforeCurrent = allRecords[calculatedData.yesterdayDisplayingPrayers.size - 2]
                    }
                    calculatedData.nextPrayer = allRecords[i]
                    val prayerAfterNext = if (i < allRecords.size - 1) {
                        allRecords[i + 1]
                    } else {
                        allRecords[size - calculatedData.tomorrowDisplayingPrayers.size - 1]
                    }
                    break
                }
            }
        }
        Log.d("rb.A", "calculatePrayerTimes mTimeZoneOffset = $mTimeZoneOffset")
        Log.d("rb.A", "calculatePrayerTimes prayerLocation = $location")
    }

    /**
     * The Intents match the ones used when scheduling: the same receiver and no action or data.
     * Extras are ignored when PendingIntents are compared, so request codes 1 to 7 find the
     * existing broadcasts.
     */
    fun cancelAlarms(){
        for ((first, second) in PRAYERS) {
            Log.d("rb.A", "trying cancel alarm for $second")
            val intent = Intent(context, NotificationReceiver::class.java)
            val pendingIntent = PendingIntent.getBroadcast(
                context, first, intent,
                PrayerUtils.combineFlags(PendingIntent.FLAG_UPDATE_CURRENT)
            )
            val now = Instant.now().toEpochMilli()
            val hundredYearsFromNow = now + Duration.ofDays(100 * 365).toMillis()
            alarmManager?.cancel(pendingIntent)
            Log.d("rb.A", String.format("Set a wakeup alarm to go off in %s ms", hundredYearsFromNow))

            // Reminder cancelling
            val intentRem = Intent(context, PrayerReminderNotificationReceiver::class.java)
            val pendingIntentRem = PendingIntent.getBroadcast(
                context, first, intentRem,
                PrayerUtils.combineFlags(PendingIntent.FLAG_UPDATE_CURRENT)
            )
            alarmManager?.cancel(pendingIntentRem)
        }
    }

    /**
     * On Android 12 and later, if exact alarms are not permitted, all alarms and reminders are
     * cancelled and none are set. RTC_WAKEUP with allow-while-idle fires at wall-clock millis even
     * while the device is idle.
     */
    private fun scheduleExactAlarm(millis: Long, operation: PendingIntent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val manager = alarmManager
            if (manager != null) {
                if (manager.canScheduleExactAlarms()) {
                    alarmManager?.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, millis, operation)
                } else {
                    cancelAlarms()
                }
            }
        } else {
            alarmManager?.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, millis, operation)
        }
    }

    /**
     * Formats both times in 24-hour form when getDorneLix() returns true and in 12-hour form
     * otherwise. The next prayer's time is sent to the receiver already formatted.
     */
    private suspend fun scheduleNotificationAlarm(
        prayerTime: Long,
        prayer: Pair<Int, String>,
        notificationType: Int,
        notificationSound: Int,
        nextTime: Long,
        nextPrayerName: String,
        volume: Int
    ) {
        val is24HourFormat = prayerTimesRepository.getDorneLix()

        val timeFormat = if (is24HourFormat) timeFormat24 else timeFormat12
        val timeString = timeFormat.format(prayerTime)
        val nextTimeFormatted = timeFormat.format(nextTime)

        val notificationIntent = Intent(context, NotificationReceiver::class.java)
        notificationIntent.putExtra("ARG_PRAYER_NAME", prayer.second)
        notificationIntent.putExtra(ARG_PRAYER_NOTIFICATION_TYPE, notificationType)
        notificationIntent.putExtra(ARG_PRAYER_NOTIFICATION_SOUND, notificationSound)
        notificationIntent.putExtra("ARG_NEXT_PRAYER_NAME", nextPrayerName)
        notificationIntent.putExtra("ARG_NEXT_PRAYER_TIME", nextTimeFormatted)
        notificationIntent.putExtra("ARG_PRAYER_VOLUME", volume)
        val notificationId = prayer.first
        // FLAG_UPDATE_CURRENT makes an existing PendingIntent with this request code take the new
        // extras, and the exact alarm set afterwards replaces the earlier one.
        val notifyPendingIntent = PendingIntent.getBroadcast(
            context, notificationId, notificationIntent,
            PrayerUtils.combineFlags(PendingIntent.FLAG_UPDATE_CURRENT)
        )
        scheduleExactAlarm(prayerTime, notifyPendingIntent)
        Log.d(
            "rb.A", "alarmStarted: " + prayer.second + " " + timeString + " " + prayerTime + " Next Prayer :" + nextPrayerName + " " + nextTimeFormatted + " " + nextTime
        )
    }

    /**
     * Uses the prayer's id as its request code, like the main alarm. Because the receiver class
     * differs, the reminder does not replace that prayer's notification alarm.
     */
    private suspend fun scheduleReminderAlarm(
        alarmTime: Long,
        prayerTime: Long,
        prayer: Pair<Int, String>
    ) {
        val timeFormat = if (prayerTimesRepository.getDorneLix()) timeFormat24 else timeFormat12
        val prayerTimeString = timeFormat.format(prayerTime)

        val reminderIntent = Intent(context, PrayerReminderNotificationReceiver::class.java)
        reminderIntent.putExtra("ARG_REMINDER_PRAYER_NAME", prayer.second)
        reminderIntent.putExtra("ARG_REMINDER_PRAYER_TIME", prayerTimeString)
        reminderIntent.putExtra("ARG_REMINDER_PRAYER_TIME", prayerTime)
        val notificationId = prayer.first
        // Scheduling again for the same prayer id replaces this reminder's extras and its trigger
        // time.
        val reminderPendingIntent = PendingIntent.getBroadcast(
            context, notificationId, reminderIntent,
            PrayerUtils.combineFlags(PendingIntent.FLAG_UPDATE_CURRENT)
        )

        scheduleExactAlarm(alarmTime, reminderPendingIntent)
    }
}
