package extensions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import app.util2.DimensionUtils

// The animations with which the tablet's discover tab (DiscoverTabletFragment) widens and narrows its panes.

/** This many dp in pixels. */
fun Int.dp(): Int = DimensionUtils.dpToPx(this)

/** Animates the view's width to [width] pixels. */
fun View.animateWidthTo(width: Int) = animateWidthWithEnd(width) {}

/** Animates the view's width to [width] pixels, then runs [onEnd]. */
fun View.animateWidthWithEnd(width: Int, onEnd: () -> Unit) {
    val animator = ValueAnimator.ofInt(this.width, width)
    animator.addUpdateListener {
        val params = layoutParams
        params.width = it.animatedValue as Int
        layoutParams = params
    }
    animator.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) = onEnd()
    })
    animator.start()
}

/** Shows the view, fading it in over [duration] milliseconds. */
fun View.fadeIn(duration: Long) {
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(duration).start()
}

/** Fades the view out over [duration] milliseconds, then hides it. */
fun View.fadeOut(duration: Long) {
    animate().alpha(0f).setDuration(duration).withEndAction { visibility = View.GONE }.start()
}

/** Runs [handler] on a click of the view. */
fun View.setOnClickHandler(handler: (View) -> Unit) = setOnClickListener { handler(it) }
