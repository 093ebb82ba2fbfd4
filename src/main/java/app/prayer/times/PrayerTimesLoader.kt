package app.prayer.times

import app.events.Command
import app.events.CommandHandler
import app.events.LoadCommand
import app.repository.PrayerTimesRepository
import com.melvanex.quran.R
import java.time.Instant
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Handles LoadCommand by merging stored prayer settings with today's calculated times.
 */
class PrayerTimesLoader(private val dataSource: CalculatePrayerTimesUseCase,private val prayerTimesRepository: PrayerTimesRepository) : CommandHandler {
    override suspend fun handle(command: Command): PrayersDetails {
        command as LoadCommand
        return loadPrayerTimes()
    }

    /**
     * Loads detailed prayer time information.
     *
     * Pairs the stored prayer entries with today's calculated prayer times, leaving out the
     * entries that have no alarm, and returns a [PrayersDetails] object with the time left
     * until the next alarm.
     *
     * @see PrayersDetails The data class holding the results.
     */
    suspend fun loadPrayerTimes():PrayersDetails{
        // Sunrise and Qiyam are dropped here and below so both lists stay aligned by position.
        val prayerEntities = prayerTimesRepository.getPrayerTimes()
            .filterNot { it.name == "Sunrise" || it.name == "Qiyam" }

        val calculatePrayerTimesData = dataSource.handle(LoadCommand.INSTANCE)


        // A null calculation gives an empty list, so no PrayerInfo entries are built.
        val alarmRecords = calculatePrayerTimesData?.todayPrayers
            ?.filterNot { it.prayerIndex == R.string.sunrise || it.prayerIndex == R.string.qiyam }
            ?: emptyList()


        // zip pairs by index and stops at the shorter list, so both lists must share the same
        // prayer order.
        val list = alarmRecords.zip(prayerEntities) { alarm, entity ->
            PrayerInfo(
                prayer = alarm,
                notificationType = entity.notificationType
            )
        }
        val nextAlarm = calculatePrayerTimesData?.currentPrayerCalculator?.nextPrayer
        // With no next prayer this is 0, so the remaining duration is negative.
        val startTimeMillis = nextAlarm?.alarmTime ?: 0L
        val currentTimeMillis = Instant.now().toEpochMilli()
        // Example: alarm at 10:00:00 and now 09:30:00 gives 30 minutes left.
        return PrayersDetails(
            ArrayList(list),
            nextAlarm,
          ( startTimeMillis- currentTimeMillis) .toDuration(DurationUnit.MILLISECONDS),
        calculatePrayerTimesData?.currentPrayerCalculator?.currentPrayer

        )

    }
}
