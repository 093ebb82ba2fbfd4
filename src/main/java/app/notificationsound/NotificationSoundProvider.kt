/*
 * Returns, by kind, either the fragment's view-model factory (kind 0) or a new ButtonListAdapter
 * that passes each clicked item, along with the adapter itself, to fragment.onSoundSelected.
 */
package app.notificationsound

import app.adapter.ButtonListAdapter
import com.melvanex.quran.presentation.screens.prayernotifications.notificationsound.NotificationSoundFragment

class NotificationSoundProvider(
    private val fragment: NotificationSoundFragment,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> fragment.viewModelFactory
            else -> ButtonListAdapter(ButtonListAdapter.DIFF_CALLBACK).also { adapter ->
                // item clicks of the list are handed to the fragment
                adapter.itemDiffer = { item -> fragment.onSoundSelected(item, adapter) }
            }
        }
    }
}
