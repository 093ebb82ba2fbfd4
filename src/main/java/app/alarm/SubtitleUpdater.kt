/*
 * Puts text in the subtitle view. The cast throws unless binding is a PrayerNotificationsBinding.
 */
package app.alarm

import app.ui.binding.PrayerNotificationsBinding
import com.melvanex.quran.presentation.screens.prayernotifications.PrayerNotificationsFragment

internal suspend fun subtitleUpdater(text: String, fragment: PrayerNotificationsFragment) {
    (fragment.binding as PrayerNotificationsBinding).tvSubtitle.text = text
}
