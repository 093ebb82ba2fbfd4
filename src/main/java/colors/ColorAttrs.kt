package colors

import android.content.Context
import android.content.res.ColorStateList
import androidx.annotation.AttrRes

// The colour state list that the context's theme gives the attribute, or null when it sets none.
fun resolveColorAttr(context: Context, @AttrRes attr: Int): ColorStateList? {
    val typedArray = context.obtainStyledAttributes(intArrayOf(attr))
    return try {
        typedArray.getColorStateList(0)
    } finally {
        typedArray.recycle()
    }
}
