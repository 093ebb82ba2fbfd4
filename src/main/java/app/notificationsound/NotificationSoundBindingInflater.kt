package app.notificationsound

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.util2.j_2
import com.melvanex.quran.R
import com.melvanex.quran.databinding.FragmentNotificationSoundBinding

object NotificationSoundBindingInflater {

    fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentNotificationSoundBinding {
        val binding = inflater.inflate(R.layout.fragment_notification_sound, parent, false)
        if (attachToParent) parent!!.addView(binding)
        // id of the view that is checked last; named in the error if it is missing
        var id = R.id.addSoundButton
        if (j_2.b0<ConstraintLayout>(binding, id) != null) {
            id = R.id.appBar
            if (j_2.b0<ConstraintLayout>(binding, id) != null) {
                id = R.id.ic_arrow_back
                val arrowBack = j_2.b0<ImageView>(binding, id)
                if (arrowBack != null) {
                    id = R.id.notificationSoundsList
                    val soundsList = j_2.b0<RecyclerView>(binding, id)
                    if (soundsList != null) {
                        id = R.id.title
                        if (j_2.b0<TextView>(binding, id) != null) {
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
