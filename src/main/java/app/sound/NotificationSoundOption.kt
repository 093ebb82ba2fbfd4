package app.sound

import com.melvanex.quran.R

// The sounds that a prayer's notification can have (the row's notification_sound is [id]): none, or the
// device's own notification sound; the app's own recordings are not in the tree. [list] is in the order of
// the screens' lists, whose first entry stands for no sound (-1).
enum class NotificationSoundOption(val id: Int, val label: Int) {
    NONE(-1, R.string.notification_sound_none),
    DEVICE(0, R.string.notification_sound_device);

    companion object {
        val list: List<NotificationSoundOption> = values().toList()
    }
}
