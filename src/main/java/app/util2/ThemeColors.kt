package app.util2

import android.content.Context
import androidx.annotation.AttrRes

// The colour that the context's theme gives the attribute [attr] (the lists' text colour).
fun Context.resolveThemeColor(@AttrRes attr: Int): Int {
    val typedArray = obtainStyledAttributes(intArrayOf(attr))
    return try {
        typedArray.getColor(0, 0)
    } finally {
        typedArray.recycle()
    }
}
