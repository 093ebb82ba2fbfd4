package units

// A view height in pixels, held at zero or above (a collapsed panel's height).
fun Int.clampToLimit(): Int = coerceAtLeast(0)
