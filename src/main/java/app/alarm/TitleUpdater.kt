/*
 * Puts text in the title view. The cast throws unless binding is a PrayerNotificationsBinding.
 */
package app.alarm

import app.ui.binding.PrayerNotificationsBinding
import com.melvanex.quran.presentation.screens.prayernotifications.PrayerNotificationsFragment

internal suspend fun titleUpdater(text: String, fragment: PrayerNotificationsFragment) {
    (fragment.binding as PrayerNotificationsBinding).tvTitle.text = text
}
