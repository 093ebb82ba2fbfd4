/*
 * Loads the bitmap for a request's path and returns both, with null in place of a failed load.
 */
package app.ui.compose

import X0.e_2
import android.graphics.Bitmap
import app.verse.lookup.BitmapLoader

internal class LoadImageCoroutine(
    private val request: e_2,
    private val loader: BitmapLoader,
) {
    suspend fun run(): Pair<String, Bitmap?> {
        val stream = request.a as String
        val loaded = loader.load(stream)
        return Pair(stream, loaded.getOrNull())
    }
}
