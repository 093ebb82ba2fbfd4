/*
 * Shows the reader's details when the status is AVAILABLE, and the no-connection view otherwise. A
 * null or any other status counts as disconnected.
 */
package app.discover2

import android.view.View
import app.quran.model.ArticleEvent
import app.ui.binding.MainBinding

class InternetStatusCollector(private val binding: MainBinding) {
    suspend operator fun invoke(status: ArticleEvent?) {
        val isConnected = status == ArticleEvent.AVAILABLE
        val reader = binding.reader

        reader.llDetails.visibility = if (isConnected) View.VISIBLE else View.GONE
        reader.clInternetConnection.visibility = if (isConnected) View.GONE else View.VISIBLE
    }
}
