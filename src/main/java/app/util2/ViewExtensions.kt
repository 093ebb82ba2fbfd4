package app.util2

import android.view.View
import androidx.viewbinding.ViewBindings

// The views' visibility as the screens set it, and the bindings' look-up of a child view.

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun <T : View> findChildViewById(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)

// The players' sheets fade their parts in and out (the screens name these under app.util2, animations,
// extensions and viewutils). fadeInThen runs [then] once the view is shown.
fun View.fadeIn(duration: Long = 200L) = fadeInThen(duration) {}

fun View.fadeInThen(then: () -> Any?) = fadeInThen(200L, then)

fun View.fadeInThen(duration: Long, then: () -> Any?) {
    animate().cancel()
    if (visibility != View.VISIBLE) alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(duration).withEndAction { then() }.start()
}

fun View.fadeOut(duration: Long = 200L) {
    animate().cancel()
    animate().alpha(0f).setDuration(duration).withEndAction { visibility = View.GONE }.start()
}
