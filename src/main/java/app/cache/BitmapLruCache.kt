/*
 * Keeps string keys mapped to bitmaps, or to objects holding one, in an LRU cache whose maxSize
 * budget counts kilobytes.
 */
package app.cache

import android.graphics.Bitmap
import android.util.LruCache
import app.verse.lookup.HeaderSwitchMap

class BitmapLruCache(maxSize: Int, private val kind: Int) :
    LruCache<String, Any>(maxSize) {

    override fun sizeOf(key: String, value: Any): Int {
        // Kind 0 casts values to Bitmap, any other kind to HeaderSwitchMap; integer division makes
        // a 4,000,000-byte bitmap weigh 3906.
        return when (kind) {
            0 -> {
                (value as Bitmap).byteCount / 1024
            }
            else -> {
                (value as HeaderSwitchMap).bitmap.byteCount / 1024
            }
        }
    }
}
