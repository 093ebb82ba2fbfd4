/*
 * Inflates the notification-sound layout and checks that each required child view exists before it
 * builds the binding. The checks run in a fixed order: add-sound button, app bar, back arrow,
 * sound list, title. Because id always holds the view being checked, a failed lookup throws an
 * error that names the first missing view. Only the back arrow and the list are passed into the
 * binding.
 */
package app.notificationsound

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.util2.ViewBindings
import com.melvanex.quran.R
import com.melvanex.quran.databinding.FragmentNotificationSoundBinding

object NotificationSoundBindingInflater {

    fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentNotificationSoundBinding {
        // The layout is inflated without attaching so that the returned view is the layout root,
        // not the parent.
        val binding = inflater.inflate(R.layout.fragment_notification_sound, parent, false)
        // When attachToParent is true, parent must not be null, or !! throws.
        if (attachToParent) parent!!.addView(binding)
        // id of the view that is checked last; named in the error if it is missing
        var id = R.id.addSoundButton
        if (ViewBindings.findChildView<ConstraintLayout>(binding, id) != null) {
            id = R.id.appBar
            if (ViewBindings.findChildView<ConstraintLayout>(binding, id) != null) {
                id = R.id.ic_arrow_back
                val arrowBack = ViewBindings.findChildView<ImageView>(binding, id)
                if (arrowBack != null) {
                    id = R.id.notificationSoundsList
                    val soundsList = ViewBindings.findChildView<RecyclerView>(binding, id)
                    if (soundsList != null) {
                        id = R.id.title
                        if (ViewBindings.findChildView<TextView>(binding, id) != null) {
                            // The root view must be a LinearLayout, or this cast fails.
                            return FragmentNotificationSoundBinding(binding as LinearLayout, arrowBack, soundsList)
                        }
                    }
                }
            }
        }

        val name = binding.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $name")

    }
}
