package utils

import android.content.Context
import androidx.annotation.AttrRes
import colors.resolveColorAttr

// The colour that the context's theme gives the attribute (0 when it sets none).
fun Context.resolveColor(@AttrRes attr: Int): Int = resolveColorAttr(this, attr)?.defaultColor ?: 0
