/*
 * Turns repeated prayer-time calculations into a stream of countdown values toward the next
 * prayer. handle loops on the default dispatcher and first waits for a complete set of prayer
 * times. For each next prayer the calculator reports, it runs a millisecond countdown on the io
 * dispatcher and emits one PrayerUntilDuration per tick. When the next prayer's time has already
 * passed, it pauses one second and recalculates from scratch.
 */
package app.prayer.times

import android.util.Log
import app.events.LoadCommand
import app.events.LoadEvent
import app.prayer.CountdownCoroutine
import concurrency.CoroutineDispatchers
import kotlinx.coroutines.flow.callbackFlow
import java.time.Instant
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import prayer.model.PrayerTimesData
import prayer.model.PrayerUntilDuration

class GetNextPrayerFlowUseCase(
    private val calculatePrayerTimesUseCase: CalculatePrayerTimesUseCase,
    private val coroutineDispatchers: CoroutineDispatchers
) {

    private companion object {
        /**
         * Pause in milliseconds before each retry and each recalculation.
         */
        private const val RETRY_DELAY = 1_000L
    }

    /**
     * Retries once per second until handle returns non-null data whose today and tomorrow lists
     * are both non-empty; it returns null only after the coroutine stops being active.
     */
    private suspend fun fetchValidPrayerTimes(): PrayerTimesData? {
        while (currentCoroutineContext().isActive) {
            val prayerTimes = calculatePrayerTimesUseCase.handle(LoadCommand.INSTANCE)
            Log.d("GetNextPrayerFlowUseCase", "Calculated prayerTimes: $prayerTimes")

            if (prayerTimes != null) {
                if (prayerTimes.todayPrayers.isNotEmpty() && prayerTimes.tomorrowPrayers.isNotEmpty()) {
                    return prayerTimes
                }
            }

            Log.d(
                "GetNextPrayerFlowUseCase",
                "Invalid prayer times or missing data. Retrying in 1 second..."
            )
            delay(RETRY_DELAY)
        }
        return null
    }

    fun handle(params: LoadEvent): Flow<PrayerUntilDuration> = flow {
        while (currentCoroutineContext().isActive) {

            var validPrayerTimes: PrayerTimesData? = fetchValidPrayerTimes()

            // Null comes back only after cancellation, so this continue lets the loop condition
            // end the flow.
            if (validPrayerTimes == null) {
                continue
            } else {
                Log.d(
                    "GetNextPrayerFlowUseCase",
                    "Valid prayer times and calculator retrieved, starting countdown."
                )
            }

            // The same calculator serves the whole inner loop, but its nextPrayer is read again on
            // every pass, so each finished countdown moves on to whatever it reports next.
            val currentPrayerCalculator = validPrayerTimes.currentPrayerCalculator

            emitAll(
                flow {
                    while (currentCoroutineContext().isActive) {
                        val nextPrayer = currentPrayerCalculator.nextPrayer
                        Log.d("GetNextPrayerFlowUseCase", "Next prayer: $nextPrayer")

                        if (nextPrayer == null) {
                            Log.d(
                                "GetNextPrayerFlowUseCase",
                                "nextPrayer is null. Retrying in 1 second..."
                            )
                            delay(RETRY_DELAY)
                            continue
                        }

                        val currentTime =
                            Instant.now().toEpochMilli()
                        // For example, an alarmTime of 1_000_060_000 with a current time of
                        // 1_000_000_000 gives 60_000 ms, a one-minute countdown.
                        val millisUntilNextPrayer = nextPrayer.alarmTime - currentTime

                        Log.d(
                            "GetNextPrayerFlowUseCase",
                            "Millis to next prayer: $millisUntilNextPrayer"
                        )

                        // If millisUntilNextPrayer is negative, next prayer time has passed, recalculate
                        if (millisUntilNextPrayer < 0) {
                            Log.d(
                                "GetNextPrayerFlowUseCase",
                                "Next prayer time has passed. Breaking out to recalculate."
                            )
                            // Leaving the inner loop completes emitAll, and the outer loop waits
                            // one second before fetching fresh times.
                            break
                        }

                        // flowOn moves only the countdown producer to io, while onEach and emit
                        // stay in the inner flow's collector context. collect suspends until the
                        // countdown flow completes.
                        callbackFlow { CountdownCoroutine(millisUntilNextPrayer).run(this) }
                            .flowOn(coroutineDispatchers.io)
                            .onEach { timeLeft ->
                                val updatedData = PrayerUntilDuration(
                                    prayer = nextPrayer,
                                    durationUntil = timeLeft.milliseconds
                                )

                                Log.d(
                                    "GetNextPrayerFlowUseCase",
                                    "Countdown tick: $timeLeft ms remaining. Emitting: $updatedData"
                                )

                                emit(updatedData)
                            }
                            .collect()
                    }
                }
            )

            Log.d(
                "GetNextPrayerFlowUseCase",
                "Countdown completed or expired. Recalculating prayer times in 1 second..."
            )
            delay(RETRY_DELAY)
        }
    }.flowOn(coroutineDispatchers.default)
}
