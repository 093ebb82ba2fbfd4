package app.util2

import android.content.res.Resources
import kotlin.math.roundToInt

// Sizes of the screens' views: density-independent pixels in the display's pixels.
object DimensionUtils {

    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
}
