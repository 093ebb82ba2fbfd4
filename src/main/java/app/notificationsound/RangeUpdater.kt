/*
 * Forwards start and end to the repository's savePrayerOffset through the view model.
 */
package app.notificationsound

class RangeUpdater(
    private val viewModel: NotificationSoundViewModel,
    private val start: Int,
    private val end: Int
) {
    suspend fun run() {
        viewModel.prayerTimesRepository.savePrayerOffset(start, end)
    }
}
