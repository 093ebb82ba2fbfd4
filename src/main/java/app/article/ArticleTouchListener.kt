/*
 * Lets the user drag a scroll thumb through the article. A press cancels any pending fade, shows
 * the thumb, records the touch point and current offset, and jumps to the matching position. Moves
 * then scroll relative to that recorded start. Release or cancel launches a fade-out and stores
 * its job in the shared Ref, so the next press can cancel it.
 */
package app.article

import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import com.melvanex.quran.presentation.screens.tabs.discover.article.ArticleFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class ArticleTouchListener(
    private val jobRef: Ref.ObjectRef<Job?>,
    private val thumb: FrameLayout,
    private val startY: Ref.FloatRef,
    private val startScroll: Ref.IntRef,
    private val touchScrollView: NestedScrollView,
    private val touchHeaderView: View,
    private val touchFragment: ArticleFragment
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean = when (event.action) {
        MotionEvent.ACTION_DOWN -> {
            jobRef.element?.cancel()
            thumb.animate().cancel()
            thumb.alpha = 1f
            startY.element = event.rawY
            startScroll.element = touchScrollView.scrollY
            // Maps the touch to a fraction of the track, which is the scroll view height minus the
            // header height. For example, a centre 400 px down a 1000 px track gives 0.4, which
            // with 5000 px of scroll range targets 2000.
            val indicatorCenterY = event.rawY - thumb.top - (touchHeaderView.height / 2)
            val trackHeight = touchScrollView.height - touchHeaderView.height
            val fraction = indicatorCenterY.toFloat() / trackHeight.toFloat()
            val maxScroll = touchScrollView.getChildAt(0).height - touchScrollView.height
            val targetScroll = (fraction * maxScroll).toInt()
            // Clamped to 0..maxScroll, with maxScroll floored at 0 when the content is shorter
            // than the view.
            touchScrollView.scrollTo(0, targetScroll.coerceIn(0, maxScroll.coerceAtLeast(0)))
            touchFragment.positionScrollIndicator(touchHeaderView, touchScrollView)
            true
        }
        MotionEvent.ACTION_MOVE -> {
            val deltaY = event.rawY - startY.element
            val trackHeight = touchScrollView.height - touchHeaderView.height
            val maxScroll = touchScrollView.getChildAt(0).height - touchScrollView.height
            // Finger movement is scaled by scroll range over track height, so dragging the full
            // track length covers the whole content.
            val scrollDelta = ((deltaY / trackHeight) * maxScroll).toInt()
            touchScrollView.scrollTo(0, startScroll.element + scrollDelta)
            true
        }
        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
            // Stored so that a later ACTION_DOWN can cancel this fade.
            jobRef.element = touchFragment.viewLifecycleOwner.lifecycleScope.launch {
                FrameFadeOutLambda(thumb)()
            }
            true
        }
        else -> false
    }
}
