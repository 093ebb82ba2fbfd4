package app.ui.compose

data class DrawableInfo(
    val id: Int,
    val contentDescription: Int,
    val colorFilter: u0.q_2?
) {
    override fun toString(): String =
        "Drawable(id=$id, contentDescription=$contentDescription, colorFilter=$colorFilter)"
}
