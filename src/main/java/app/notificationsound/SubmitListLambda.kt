/*
 * Hands a prepared list of notification sounds to the fragment's list adapter when run.
 */
package app.notificationsound

import prayer.model.NotificationSound
import com.melvanex.quran.presentation.screens.prayernotifications.notificationsound.NotificationSoundFragment

class SubmitListLambda(
    private val items: List<NotificationSound>,
    private val fragment: NotificationSoundFragment
) {
    fun run() {
        fragment.adapter.submitList(items)
    }
}
