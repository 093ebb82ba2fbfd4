/*
 * Reacts to vertical scrolling by moving the scroll indicator, showing the overlay at full
 * opacity, restarting its fade-out and saving the new offset in the view model. The fade job sits
 * in a Ref owned by the caller, so each scroll replaces the job from the previous event.
 */
package app.article

import android.view.View
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.melvanex.quran.presentation.screens.tabs.discover.article.ArticleFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class ArticleScrollListener(
    private val fragment: ArticleFragment,
    private val scrollView: NestedScrollView,
    private val headerView: View,
    private val loadingOverlay: FrameLayout,
    private val hideJob: Ref.ObjectRef<Job?>
) : View.OnScrollChangeListener {
    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Changes that only move horizontally are ignored.
        if (scrollY != oldScrollY) {
            fragment.positionScrollIndicator(headerView, scrollView)
            loadingOverlay.alpha = 1f
            // Cancelling first means only the latest fade runs, so the overlay stays visible while
            // scrolling continues.
            hideJob.element?.cancel()
            hideJob.element = fragment.viewLifecycleOwner.lifecycleScope.launch {
                LayoutFadeOutLambda(loadingOverlay)()
            }
            val viewModel = fragment.viewModel
            // The offset is saved in the view model's scope rather than the view lifecycle scope.
            viewModel.viewModelScope.launch {
                UpdateScrollPositionLambda(viewModel, scrollY)()
            }
        }
    }
}
