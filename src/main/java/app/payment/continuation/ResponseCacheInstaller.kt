package app.payment.continuation

import android.net.http.HttpResponseCache
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ResponseCacheInstaller(private val repository: ApiRepository) {

    // Installs a 10 MiB HTTP response cache in the app's cache directory.
    suspend fun install(): Unit = withContext(Dispatchers.IO) {
        // Installing touches files on disk, so it runs on Dispatchers.IO; 10485760 bytes = 10 ×
        // 1024 × 1024.
        HttpResponseCache.install(
            File(repository.context.cacheDir, "stripe_api_repository_cache"),
            10485760L
        )
    }

}
