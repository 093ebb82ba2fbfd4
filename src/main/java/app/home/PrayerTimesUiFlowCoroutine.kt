/*
 * Builds prayer rows by pairing stored prayer settings with today's calculated prayer times, then
 * emits the list once to the collector. Empty input, an empty result or repeated prayer names
 * abort with IllegalStateException instead of emitting.
 */
package app.home

import android.util.Log
import app.events.LoadCommand
import app.prayer.times.CalculatePrayerTimesUseCase
import app.database.entity.PrayerEntity
import kotlinx.coroutines.flow.FlowCollector
import reminder.PrayerIconType

class PrayerTimesUiFlowCoroutine(
    private val source: CalculatePrayerTimesUseCase,
    private val owner: HomeViewModel
) {

    suspend fun execute(collector: FlowCollector<List<PrayerTimeUIModel>>) {
        val loadResult = source.handle(LoadCommand.INSTANCE)
        // A null result is treated like an empty list and throws below.
        val todayPrayers = loadResult?.todayPrayers ?: emptyList()
        if (todayPrayers.isEmpty()) {
            throw IllegalStateException("Empty todayPrayers")
        }
        // toList only copies and does not reorder, so each row depends on the snapshot and
        // todayPrayers already being in matching order.
        val sortedPrayers = todayPrayers.toList()
        val snapshot = owner.prayerTimesRepository.getPrayerTimesSnapshot()
        val sortedSnapshot = (snapshot as List<PrayerEntity>).toList()
        val is24Hour = owner.prayerTimesRepository.getDorneLix()
        val timeFormat = if (is24Hour) "HH:mm" else "hh:mm a"
        // zip stops at the shorter list, so extra snapshot entries or prayers are dropped without
        // notice.
        val zipped = sortedSnapshot.zip(sortedPrayers) { model, record ->
            PrayerTimeUIModel(
                prayerId = model.prayerId,
                prayerName = record.prayerIndex,
                isCurrentSelectedPrayer = record.enable,
                prayerTime = record.alarmTime,
                notificationType = model.notificationType,
                isPrayerTimeEnabled = model.isEnabled,
                notificationVibrationEnabled = model.notificationVibrationEnabled,
                notificationTimeFormat = timeFormat,
                // Disabled prayers use a fixed icon, others the icon of their notification type
                notificationIcon = if (!model.isEnabled) 2131231192 else PrayerIconType.icons[model.notificationType].iconRes
            )
        }
        if (zipped.isEmpty()) throw IllegalStateException("Empty uiModel")
        val seen = HashSet<Int>()
        // HashSet.add returns false for a repeat, so prayerNames 0, 1, 1 keep two items against
        // three and throw.
        val unique = zipped.filter { seen.add(it.prayerName) }
        if (unique.size != zipped.size) {
            Log.e("U", "prayerTimesUIFlow: Duplicate prayers, uiModel: $zipped")
            throw IllegalStateException("Duplicate prayers")
        }
        collector.emit(zipped)
    }
}
