package app.alarm

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.PrayerNotificationsBinding
import app.util2.ViewBindings
import com.melvanex.quran.R

// Inflates layout/fragment_prayer_notifications and binds its views (PrayerNotificationsFragment's binding).
// No file holds it: written from its caller, in the form of the other screens' inflaters.
object PrayerNotificationsBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> PrayerNotificationsBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PrayerNotificationsBinding {
        val view = inflater.inflate(R.layout.fragment_prayer_notifications, parent, false)
        if (attachToParent) {
            parent!!.addView(view)
        }
        val views = Array<View>(PrayerNotificationsBinding.IDS.size) { i ->
            val id = PrayerNotificationsBinding.IDS[i]
            ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        }
        return PrayerNotificationsBinding(view, views)
    }
}
