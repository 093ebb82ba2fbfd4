/*
 * Holds the notification-sound screen's navigation argument, a prayer id read from a Bundle.
 */
package app.notificationsound

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class NotificationSoundFragmentArgs(
    val prayerId: Int = 0
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NotificationSoundFragmentArgs {
            // The bundle's class loader is set before any values are read.
            bundle.classLoader = NotificationSoundFragmentArgs::class.java.classLoader
            val prayerId: Int =
                if (bundle.containsKey("prayer_id")) {
                    bundle.getInt("prayer_id")
                } else {
                    // A missing "prayer_id" key gives 0, the same as the constructor default.
                    0
                }
            return NotificationSoundFragmentArgs(prayerId)
        }
    }
}
