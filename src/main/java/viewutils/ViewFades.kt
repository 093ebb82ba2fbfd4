package viewutils

import android.view.View

// The Quran tab's fades of its two players (QuranFragment.showSupportBanner). Written from their callers.

private const val DEFAULT_FADE_MILLIS = 200L

/** Shows the view, its alpha going from 0 to 1 in [durationMillis]. */
fun View.fadeIn(durationMillis: Long = DEFAULT_FADE_MILLIS) = fadeInThen(durationMillis) {}

/** Shows the view as [fadeIn] does and runs [then] when it is fully shown. */
fun View.fadeInThen(durationMillis: Long = DEFAULT_FADE_MILLIS, then: () -> Unit) {
    animate().cancel()
    alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(durationMillis).withEndAction(then).start()
}

/** Hides the view (GONE), its alpha going to 0 in [durationMillis]. */
fun View.fadeOut(durationMillis: Long = DEFAULT_FADE_MILLIS) {
    animate().cancel()
    animate().alpha(0f).setDuration(durationMillis).withEndAction { visibility = View.GONE }.start()
}
