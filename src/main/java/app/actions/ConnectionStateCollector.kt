/*
 * Shows the calendar details or the no-connection panel, depending on each network event it
 * receives.
 */
package app.actions

import android.view.View
import com.melvanex.quran.presentation.screens.tabs.discover.islamic_calendar.IslamicCalendarFragment
import app.quran.model.ArticleEvent

class ConnectionStateCollector(
    private val fragment: IslamicCalendarFragment,
) : suspend (ArticleEvent) -> Unit {
    override suspend fun invoke(it: ArticleEvent) {
        // Only AVAILABLE counts as connected, so any other event, such as LOST, shows the
        // connection panel.
        val isConnected = it == ArticleEvent.AVAILABLE
        val b = fragment.binding()
        b.llDetails.visibility = if (isConnected) View.VISIBLE else View.GONE
        b.clInternetConnection.visibility = if (isConnected) View.GONE else View.VISIBLE
    }
}
