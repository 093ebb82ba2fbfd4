/*
 * Resolves a theme colour attribute to a Long and holds one shared palette field.
 */
package app.theme

import android.content.Context
import androidx.annotation.AttrRes
import b0.B_2
import b0.e0_2
import lambdas.ValueFactory
import u0.F_2

object ThemeAttrs {
    @JvmField
    val palette = B_2(e0_2.e, ValueFactory(4))


    @JvmStatic
    fun resolveColorAttr(
        context: Context,
        @AttrRes attr: Int,
    ): Long {
        val typedArray = context.obtainStyledAttributes(intArrayOf(attr))
        return try {
            F_2.c(typedArray.getColor(0, 0))
        } finally {
            // The recycle call is in finally, so the array is released even when getColor throws.
            typedArray.recycle()
        }
    }
}
