/*
 * Gets the app's AssetManager lazily and runs comment reads on the IO dispatcher, so blocking
 * asset reads stay off the caller's thread.
 */
package app.prayer

import android.content.Context
import android.content.res.AssetManager
import concurrency.CoroutineDispatchers
import kotlinx.coroutines.withContext

class CommentStore(
    context: Context,
    val dispatchers: CoroutineDispatchers,
) {
    val assetManager: AssetManager by lazy { context.assets }

    suspend fun readComment(fileName: String?): String? = withContext(dispatchers.io) {
        CommentFileReader(fileName, this@CommentStore).read()
    }
}
