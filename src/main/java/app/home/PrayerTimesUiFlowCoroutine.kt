package app.home

import android.util.Log
import app.events.LoadCommand
import app.prayer.times.CalculatePrayerTimesUseCase
import icons.PrayerIconType

class PrayerTimesUiFlowCoroutine(
    private val source: CalculatePrayerTimesUseCase,
    private val owner: HomeViewModel
) {

    suspend fun execute(collector: af.j_2<List<PrayerTimeUiModel>>) {
        val loadResult = source.handle(LoadCommand)
        val todayPrayers = loadResult?.todayPrayers ?: emptyList()
        if (todayPrayers.isEmpty()) {
            throw IllegalStateException("Empty todayPrayers")
        }
        val sortedPrayers = Ee.f_2.e0(todayPrayers)
        val snapshot = owner.prayerTimesRepository.getPrayerTimesSnapshot()
        val sortedSnapshot = Ee.f_2.e0(snapshot)
        val is24Hour = owner.prayerTimesRepository.getDorneLix()
        val timeFormat = if (is24Hour) "HH:mm" else "hh:mm a"
        val zipped = sortedSnapshot.zip(sortedPrayers) { model, record ->
            PrayerTimeUiModel(
                id = model.prayerId,
                prayerName = record.a,
                date = record.b,
                prayerTime = record.c,
                notificationEnabled = model.notificationType,
                isVibrationEnabled = model.isEnabled,
                is24Hour = model.notificationVibrationEnabled,
                notificationTypeIcon = timeFormat,
                // Disabled prayers use a fixed icon, others the icon of their notification type
                prayerIcon = if (!model.isEnabled) 2131231192 else PrayerIconType.types[model.notificationType].iconRes
            )
        }
        if (zipped.isEmpty()) throw IllegalStateException("Empty uiModel")
        val seen = HashSet<Int>()
        val unique = zipped.filter { seen.add(it.prayerName) }
        if (unique.size != zipped.size) {
            Log.e("U", "prayerTimesUIFlow: Duplicate prayers, uiModel: $zipped")
            throw IllegalStateException("Duplicate prayers")
        }
        collector.emit(zipped)
    }
}
