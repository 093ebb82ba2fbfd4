package discover

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf

// The network comes up: the callbacks that the view models registered hear it.
internal fun networkAvailable(context: Context) {
    val manager = context.getSystemService(ConnectivityManager::class.java)
    shadowOf(manager).networkCallbacks.forEach { it.onAvailable(manager.activeNetwork!!) }
}

internal fun idleUntil(condition: () -> Boolean) {
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        if (condition()) return
        Thread.sleep(10)
    }
}
