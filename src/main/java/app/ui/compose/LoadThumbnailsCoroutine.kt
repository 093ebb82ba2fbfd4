/*
 * Loads thumbnails for a list of requests and builds a map from path to a V made of a y_2 and an
 * EntryItemContent body. One K_2.e job is started per request in the given scope, and K_2.f
 * gathers all of their results before any entry is built. The finished map is passed to the holder
 * through l, and onDone runs after that.
 */
package app.ui.compose

import P.V
import X0.e_2
import X0.y_2
import Xe.G_2
import Xe.K_2
import app.flow.transform.A0_2
import app.flow.transform.f0_2
import android.graphics.Bitmap
import app.util2.HashUtils
import app.verse.lookup.BitmapLoader

internal class LoadThumbnailsCoroutine(
    private val requests: ArrayList<e_2>,
    private val holder: f0_2,
    private val onDone: () -> Unit,
    private val loader: BitmapLoader,
    private val density: j1.c_2,
    private val radius: Int,
) {
    suspend fun run(scope: G_2) {
        val work = requests.map { request -> K_2.e(scope) { LoadImageCoroutine(request, loader).run() } }
        val batch = K_2.f(work)
        val nonNull = ArrayList<Pair<String, Bitmap>>()
        for (result in batch) {
            val bitmap = result.second
            if (bitmap != null) {
                nonNull.add(Pair(result.first, bitmap))
            }
        }
        // Failed loads were dropped above; if two requests share a path, toMap keeps the last
        // pair.
        val lookup = nonNull.toMap()
        val resultMap = LinkedHashMap<String, V>(Ee.j_2.j0(lookup.size))
        for (entry in lookup.entries) {
            val path = entry.key
            val packed = HashUtils.packSize(entry.value.width, entry.value.height)
            // scale the bitmap size by 1 / density and pack width and height back into one long
            val scale = 1f / density.a()
            // Example: with density.a() at 2f and halves holding the float bits of 200f and 100f,
            // the scaled width is 100f and the scaled height is 50f.
            val packedWidth  = Float.fromBits((packed shr 32).toInt()) * scale
            val packedHeight = Float.fromBits((packed and 0xFFFFFFFFL).toInt()) * scale
            val sealedSize = packedHeight.toRawBits()
            val expiryTime = packedWidth.toRawBits().toLong()
            // The mask stops a negative height bit pattern from sign-extending into the upper 32
            // bits, which hold the width.
            val baseSize  = (sealedSize.toLong() and 0xFFFFFFFFL) or (expiryTime shl 32)
            val startX    = HashUtils.packUnit(t0.e_2.d(baseSize), 4294967296L)
            val startY    = HashUtils.packUnit(t0.e_2.b(baseSize), 4294967296L)
            val strategy  = y_2(radius, startX, startY)
            val body      = j0.c_2(858918421, EntryItemContent(entry, loader, baseSize), true)
            resultMap[path] = V(strategy, body)
        }
        (holder as A0_2).l(null, resultMap)
        onDone()
    }
}
