/*
 * Rasterises a drawable resource into a bitmap and wraps it as a map marker icon.
 */
package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

// A map marker's image: the drawable [resId] drawn at its own size.
fun markerIcon(context: Context, resId: Int): BitmapDescriptor {
    val drawable = checkNotNull(ContextCompat.getDrawable(context, resId))
    // Drawables without an intrinsic size report -1, and a bitmap needs positive sides, so such a
    // drawable gets a 1x1 bitmap.
    val bitmap = Bitmap.createBitmap(
        drawable.intrinsicWidth.coerceAtLeast(1), drawable.intrinsicHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888
    )
    drawable.setBounds(0, 0, bitmap.width, bitmap.height)
    drawable.draw(Canvas(bitmap))
    return BitmapDescriptorFactory.fromBitmap(bitmap)
}
