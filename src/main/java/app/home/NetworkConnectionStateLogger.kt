/*
 * Writes the given network state to the debug log under the tag "Tag".
 */
package app.home

import android.util.Log
import app.quran.model.ArticleEvent

class NetworkConnectionStateLogger(
        private val networkState: ArticleEvent,
) {

    fun logNetworkState() {
        Log.d("Tag", "networkConnectionState: $networkState")
    }
}
