/*
 * Holds a drawable resource id, a content description id and an optional color filter.
 */
package app.ui.compose

data class DrawableInfo(
    val id: Int,
    val contentDescription: Int,
    val colorFilter: androidx.compose.ui.graphics.ColorFilter?
) {
    override fun toString(): String =
        "Drawable(id=$id, contentDescription=$contentDescription, colorFilter=$colorFilter)"
}
