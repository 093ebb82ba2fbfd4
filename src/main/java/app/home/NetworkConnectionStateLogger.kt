package app.home

import android.util.Log
import app.quran.model.ConnectivityObserver

class NetworkConnectionStateLogger(
        private val networkState: ConnectivityObserver.Status,
) {

    fun logNetworkState() {
        Log.d("Tag", "networkConnectionState: $networkState")
    }
}
