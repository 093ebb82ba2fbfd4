/*
 * Shows or hides the tvTimeFormat and csTimeFormat views together.
 */
package app.alarm

import android.view.View
import app.ui.binding.PrayerNotificationsBinding
import com.melvanex.quran.presentation.screens.prayernotifications.PrayerNotificationsFragment

internal suspend fun timeFormatVisibility(visible: Boolean, fragment: PrayerNotificationsFragment) {
    val b = fragment.binding as PrayerNotificationsBinding
    // GONE rather than INVISIBLE, so hidden views take up no layout space.
    val vis = if (visible) View.VISIBLE else View.GONE
    b.tvTimeFormat.visibility = vis
    b.csTimeFormat.visibility = vis
}
