/*
 * Displays one article. onCreate asks the view model for the sub-category's content, passing
 * whether the device is in night mode, and onViewCreated renders the resulting HTML in a WebView
 * inside a NestedScrollView. It also reacts to view model flows for loading, network errors, verse
 * navigation and scroll resets. If the layout includes both a scroll bar and a background frame, a
 * scroll listener and a touch listener share one pending hide job that fades the frame and
 * repositions the bar through positionScrollIndicator. The scroll position is saved under
 * "scroll_position" and read back in onViewStateRestored.
 */
package com.melvanex.quran.presentation.screens.tabs.discover.article

import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.webkit.WebSettings
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.article.ArticleBindingInflater
import app.article.ArticleFragmentArgs
import app.article.ArticleViewModel
import app.reminders.BaseFragment
import com.melvanex.quran.R
import com.melvanex.quran.databinding.FragmentArticleBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.language.DismissOnClickListener
import utils.resolveColor
import webview.ArticleWebViewClient
import javax.inject.Inject

class ArticleFragment : BaseFragment<FragmentArticleBinding>(ArticleBindingInflater()) {

    /**
     * Must be injected before viewModel is first read, because the viewModels lambda reads this
     * factory when the view model is first created.
     */
    @Inject
    lateinit var factory: ViewModelProvider.Factory

    val viewModel by viewModels<ArticleViewModel> { factory }

    private val args by navArgs<ArticleFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The night-mode flag is true only when the uiMode night bits equal UI_MODE_NIGHT_YES, so
        // it is false for both "no" and "undefined".
        viewModel.loadContent(
            args.subCategoryId,
            (requireContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The saved value comes from the view model's scrollPosition, not from the scroll view's
        // current scrollY.
        outState.putInt(
            "scroll_position",
            viewModel.scrollPosition.value.toInt()
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {

            subtitleView.text = args.categoryName
            titleView.text = args.subCategoryName

            scrollView.isVerticalScrollBarEnabled = false
            webView.apply {
                settings.defaultFontSize = 14
                settings.useWideViewPort = false
                isVerticalScrollBarEnabled = false
                settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
                setBackgroundColor(
                    requireContext().resolveColor(
                        android.R.attr.colorBackground
                    )
                )

                // The WebView's own scrollbar is turned off, so scrolling is handled by the outer
                // scroll view and the custom indicator below.
                webViewClient = ArticleWebViewClient(this@ArticleFragment, 1)
            }
            imageView.setOnClickListener(DismissOnClickListener(this@ArticleFragment, 18))


            // The scroll indicator and its frame only exist in some layout variants
            val scrollBar = scrollBar0
            val backgroundFrame = backgroundFrameLayout
            // Both views are nullable bindings, so the whole custom indicator (both listeners) is
            // set up only when both are present in the inflated layout.
            if (scrollBar != null && backgroundFrame != null) {
                backgroundFrame.alpha = 0f
                // Shared by the scroll and touch listeners, so a touch on the frame can cancel a
                // hide decision that scrolling scheduled.
                var hideJob: Job? = null

                // Each scroll event cancels the previous job and starts a new one, so the decision
                // runs only after scrolling has stopped for one second.
                scrollView.setOnScrollChangeListener { _: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
                    // Convert scrollY from pixels to dp

                    val scrollYInDp = (scrollY / resources.displayMetrics.density).toInt()

                    // Ensure the scrollY is stable for 1 second before hiding
                    hideJob?.cancel()
                    if (backgroundFrame.alpha == 0f) backgroundFrame.animate().alpha(1f)
                    hideJob = lifecycleScope.launch {
                        delay(1000) // Wait for 1 second

                        // Check if converted scrollY is between 540 and 560
                        if (scrollYInDp in 540..560 || scrollView.canScrollVertically(1).not()) {
                            // Fades out at that dp band or once the content cannot scroll further
                            // down. Both branches reposition the bar 200 ms later, after the fade
                            // has started.
                            backgroundFrame.animate().alpha(0f)
                            lifecycleScope.launch {
                                delay(200)
                                positionScrollIndicator(scrollBar, scrollView)
                            }
                        } else {
                            backgroundFrame.animate().alpha(1f)
                            lifecycleScope.launch {
                                delay(200)
                                positionScrollIndicator(scrollBar, scrollView)
                            }
                        }
                    }
                }


                var startY = 0f  // Initial Y position of touch
                var startScrollY =
                    0 // ScrollY when touch starts

                // Dragging on the frame scrolls the content directly. A finger moving up by 100 px
                // from its start point raises scrollY by 100 px over where the touch began.
                backgroundFrame.setOnTouchListener { _, event ->
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            startY = event.rawY
                            // The drag is measured from this starting point on every move, not
                            // from the previous move, so small errors do not pile up.
                            startScrollY = scrollView.scrollY
                            true
                        }

                        MotionEvent.ACTION_MOVE -> {
                            val currentY = event.rawY
                            val displacement = startY - currentY  // Positive if scrolling down
                            val newScrollY = startScrollY + displacement

                            scrollView.scrollTo(0, newScrollY.toInt())

                            // While more content remains below, the move event is not consumed. At
                            // the bottom the hide job is cancelled and the frame is kept visible.
                            if (scrollView.canScrollVertically(1)) return@setOnTouchListener false
                            hideJob?.cancel()
                            if (backgroundFrame.alpha == 0f) backgroundFrame.animate().alpha(1f)
                            true
                        }

                        MotionEvent.ACTION_UP -> {
                            // Lifting the finger only does something at the bottom of the content:
                            // the frame fades out and the bar is repositioned 200 ms later.
                            if (scrollView.canScrollVertically(1)) {
                                false
                            } else {
                                hideJob?.cancel()
                                backgroundFrame.animate().alpha(0f)
                                lifecycleScope.launch {
                                    delay(200)
                                    positionScrollIndicator(
                                        scrollBar,
                                        scrollView
                                    )
                                }
                                true
                            }
                        }

                        else -> false
                    }

                }
            }

            collectFlow(viewModel.loadResultFlow) { result ->
                when (result) {
                    is ArticleViewModel.ArticleLoadResult.Success -> {
                        // The HTML is loaded as a string with a null base URL and null history
                        // URL, using UTF-8.
                        webView.loadDataWithBaseURL(
                            null,
                            result.articleData.articleHtml,
                            "text/html",
                            "UTF-8",
                            null
                        )
                    }

                    is ArticleViewModel.ArticleLoadResult.Error -> {
                        toastNetworkError()
                    }
                }

            }

            collectFlow(viewModel.coordinateEventFlow) { event ->
                when (event) {
                    is ArticleViewModel.CoordinateEvent.NavigateToVerse -> {
                        webView.navigateToVerse(event)
                    }
                }
            }

            collectFlow(viewModel.scrollEventFlow) {
                when (it) {
                    is ArticleViewModel.ScrollEvent.ScrollToSlowRead -> {
                        // Resets the WebView's own scrollY, not the outer NestedScrollView's.
                        webView.scrollY = 0
                    }

                    is ArticleViewModel.ScrollEvent.EnableScrollOnFinishedPlaying -> {

                        Unit
                    }
                }
            }

            collectFlow(viewModel.loadingFlow) { isLoading ->
                webView.isInvisible = isLoading
            }

            collectFlow(viewModel.networkErrorFlow) { isError ->
                if (isError) {
                    // Neither branch hides the other layout, so each state only turns its own
                    // layout on.
                    isNetworkErrorLayout.isVisible = true
                } else {
                    rootLayout.isVisible = true
                }
            }

            collectFlow(viewModel.articleState) { }

            viewModel.logScreenView(displayNameResource = args.subCategoryName)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // With no saved state the position defaults to 0, so the view scrolls to the top.
        val scrollPosition = savedInstanceState?.getInt("scroll_position") ?: 0
        // The scroll runs 200 ms later on the view lifecycle scope, so it is cancelled if the view
        // is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(200)
            binding.scrollView.scrollTo(0, scrollPosition)
        }
    }

    /**
     * Hides the bar when the content fits inside the scroll view. Otherwise it sets the bar to a
     * fixed dimension height and offsets it in proportion to how far the content has scrolled.
     */
    fun positionScrollIndicator(
        scrollBar: View,
        scrollView: NestedScrollView
    ) {
        val scrollHeight = scrollView.height
        // Assumes the scroll view has a child at index 0; its height is the full content height.
        val contentHeight = scrollView.getChildAt(0).height

        if (contentHeight <= scrollHeight) {
            scrollBar.isVisible = false
            return
        } else {
            scrollBar.isVisible = true
        }

        val barHeight = resources.getDimensionPixelSize(R.dimen._140sdp)
        scrollBar.layoutParams.height = barHeight
        scrollBar.requestLayout()

        val translationRange = (scrollHeight - barHeight)
        val totalScrollableArea = contentHeight - scrollHeight
        val scrollY = scrollView.scrollY
        val scrollRatio = scrollY.toFloat() / totalScrollableArea
        // For example, view 1000, content 3000, bar 300 gives range 700 and scrollable area 2000;
        // scrollY 500 gives ratio 0.25 and translationY 175.
        val translationY = scrollRatio * translationRange

        scrollBar.translationY = translationY
    }
}
