/*
 * Answers whether the active network has internet capability, and offers a flow of AVAILABLE and
 * LOST events driven by a default-network callback that is registered only while the flow is
 * collected.
 */
package app.network3

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.quran.model.ArticleEvent
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

// The device's internet connection: now, and as it comes and goes.
class NetworkMonitor(context: Context) {

    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * False when there is no active network or no capabilities for it.
     */
    fun isConnected(): Boolean = connectivityManager.activeNetwork
        ?.let { connectivityManager.getNetworkCapabilities(it) }
        ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    fun observeNetworkState(): Flow<ArticleEvent> = callbackFlow {
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                trySend(ArticleEvent.AVAILABLE)
            }

            override fun onLost(network: Network) {
                trySend(ArticleEvent.LOST)
            }
        }
        // The callback is unregistered in awaitClose when the collector stops, and
        // distinctUntilChanged drops repeats such as LOST after LOST.
        connectivityManager.registerDefaultNetworkCallback(callback)
        awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()
}
