/*
 * Returns, as a no-argument function, either the fragment's arguments (kind 0, throwing if they
 * are null) or the fragment itself for any other kind.
 */
package app.notificationsound

import com.melvanex.quran.presentation.screens.prayernotifications.notificationsound.NotificationSoundFragment

class FragmentArgumentsProvider(
    private val fragment: NotificationSoundFragment,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
            else -> fragment
        }
    }
}
