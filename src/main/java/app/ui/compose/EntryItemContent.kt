/*
 * Draws one loaded thumbnail entry with AsyncImageView, keyed by the entry's path. The two halves
 * of the packed size are read with t0.e_2.d and t0.e_2.b and applied as two modifiers in turn.
 */
package app.ui.compose

import android.graphics.Bitmap
import app.util2.AsyncImageView
import app.verse.lookup.BitmapLoader
import b0.q_2
import kotlin.jvm.functions.Function3
import n0.n_2

internal class EntryItemContent(
    private val entry: Map.Entry<String, Bitmap>,
    private val loader: BitmapLoader,
    private val size: Long,
) : Function3<String, b0.m, Int, Unit> {
    override fun invoke(path: String, composer: b0.m, changed: Int) {
        // This is the negated form of the 0x11 guard: the image is drawn unless bit 0x10 is set,
        // bit 0x01 is clear and x() returns true.
        if ((changed and 17) != 16 || !(composer as q_2).x()) {
            val key = entry.key
            val trimModifier = n_2.a
            var sizeModifier = androidx.compose.foundation.layout.c_2.n(trimModifier, t0.e_2.d(size))
            sizeModifier = androidx.compose.foundation.layout.c_2.d(sizeModifier, t0.e_2.b(size))
            val compensatingHeight = sizeModifier
            AsyncImageView.Render(key, loader, compensatingHeight, null, null, null, null, false, null, null, composer, 384, 0, 2032)
        } else {
            (composer as q_2).N()
        }
    }
}
