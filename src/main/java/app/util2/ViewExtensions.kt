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
