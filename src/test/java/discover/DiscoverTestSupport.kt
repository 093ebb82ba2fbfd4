package discover

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import app.analytics.AnalyticsLogger
import app.network.ApiClientFactory
import app.network.AuthInterceptor
import app.repository.DiscoverRepository
import com.melvanex.quran.data.database.QuranDatabase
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

// The discover tab's repository over the database and the API client (the stand-in server when a test starts one).
internal fun discoverRepository(database: QuranDatabase) = DiscoverRepository(
    database.highlightDao(), database.databaseHolder(), database.verseDao(), database.noteDao(),
    database.chapterDao(), database.bookmarkDao(),
    app.discover.DiscoverRepository(ApiClientFactory(AuthInterceptor()))
)

// The analytics that the view models log their screens to: nobody is signed in.
internal fun analytics(context: Context, database: QuranDatabase): AnalyticsLogger {
    val dispatchers = concurrency.CoroutineDispatchers()
    return AnalyticsLogger(
        app.repository.SignedOutAuthRepository(),
        app.device.DeviceIdResolver(app.settings2.DeviceSettings(context, dispatchers)),
        analytics.screens.ScreenAnalyticsReporter(app.repository.AnalyticsRepository(database.analyticScreenNameDao())),
        dispatchers
    )
}
