package reminder

import com.melvanex.quran.R

// The icon of a prayer's notification type (the prayers' notification_type, 0-4, in the order of
// @array/prayer_setting_options) on the prayer notifications' screen (app.alarm.prayerListBinder). The art is not in
// the tree: blank placeholders. Written from its caller.
enum class PrayerIconType(val iconRes: Int) {
    TYPE_0(R.drawable.ic_notification_type_0),
    TYPE_1(R.drawable.ic_notification_type_1),
    TYPE_2(R.drawable.ic_notification_type_2),
    TYPE_3(R.drawable.ic_notification_type_3),
    TYPE_4(R.drawable.ic_notification_type_4);

    companion object {
        val icons: List<PrayerIconType> = entries
    }
}
