/*
 * Runs the tablet Quran screen: a search panel, audio controls and a collapsible nested navigation
 * host for Quran pages. Taps and typed text go to the activity-scoped MainViewModel and the
 * fragment-scoped AudioControllerViewModel. Their flows are collected while the view is at least
 * STARTED, and they fill the two search lists, the error state, the banner and the expansion
 * animation. The companion object holds state shared across instances. initialLoadPending lets
 * onCreate skip reloading once a view has been built. navHostFragment is set once per view and
 * cleared in onDestroyView, and QuranTabletShortcutFragment reads it to decide whether to open
 * this screen.
 */
package com.melvanex.quran.presentation.screens.tabs.quran.tablet

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import app.navigation.NavActionPayment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.reminders.BaseFragment
import colors.resolveColorAttr
import com.melvanex.quran.R
import app.ui.binding.QuranTabletBinding
import decoration.BackgroundItemDecoration
import flows.collectWithLifecycle
import kotlinx.coroutines.launch
import app.quran.model.SearchHistory
import search.SearchListener
import search.TabletSearchViewModel
import app.feed.QuranTabletShortcutFragmentArgs
import app.feed.AudioControllerViewModel
import app.feed.MainViewModel
import app.feed.NavDestinationListener
import units.clampToLimit

class QuranTabletFragment : BaseFragment<QuranTabletBinding>(
    QuranTabletBinding::inflate
), SearchListener {
    companion object {
        /**
         * Starts true and is set false at the end of onViewCreated; because it lives in the
         * companion, every later instance returns early from onCreate without calling
         * onCreateData.
         */
        var initialLoadPending = true
        /**
         * Holds the child NavHostFragment of the live view; null means no tablet view exists,
         * which QuranTabletShortcutFragment checks before navigating here.
         */
        var navHostFragment: NavHostFragment? = null
    }

    /**
     * Must be assigned before onCreate, because onCreate reads navViewModel and both ViewModel
     * delegates build through this factory; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: MainViewModel by activityViewModels { viewModelFactory }
    val navViewModel: AudioControllerViewModel by viewModels { viewModelFactory }
    private val readingStateHolder: QuranTabletShortcutFragmentArgs by navArgs()

    /**
     * ConcatAdapter lists its adapters in the order they are added, so search results appear above
     * the history entries.
     */
    private val pageAdapter by lazy { ConcatAdapter() }
    private val adapterListener by lazy { TabletSearchViewModel(this) }
    /**
     * A second instance of the same class as adapterListener; this one receives the search history
     * list instead of the results.
     */
    private val emptyStateAdapter by lazy { TabletSearchViewModel(this) }


    override fun onSearchHistoryChanged(searchHistory: SearchHistory) {
        viewModel.onSearchHistoryChanged(searchHistory)
    }

    /**
     * Reached from the Enter key handler and through SearchListener; it puts the text in the field
     * with the cursor at the end before passing it to the view model.
     */
    override fun setSearchQuery(title: String) {
        with(binding.searchPanel.searchInput.searchEditText) {
            setText(title)
            setSelection(title.length)
        }

        viewModel.setSearchQuery(title)
    }

    override fun clearSearch() {
        viewModel.clearSearch()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation, before the early return, so the audio controller is released
        // even when data loading is skipped.
        navViewModel.audioController.release()
        if (!initialLoadPending) return
        viewModel.onCreateData(readingStateHolder.continueReadingListening)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        navHostFragment = null
        viewModel.displayCashData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The empty collectors subscribe to these flows during STARTED but ignore their values.
        viewModel.uiState.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) { }
        viewModel.supportBannerVisible.collectWithLifecycle(
            viewLifecycleOwner, Lifecycle.State.STARTED, ::showSupportBanner
        )
        // The donation banner opens the donation screen (the route the code has)
        binding.searchPanel.supportBanner.banner.setOnClickListener { findNavController().navigate(NavActionPayment(false, false)) }
        viewModel.events.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) { }
        viewModel.messages.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) { }
        viewModel.quranPageExpanded.collectWithLifecycle(
            viewLifecycleOwner, Lifecycle.State.STARTED, ::updateQuranPageExpandedState
        )
        viewModel.searchError.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) {
            setSearchError(it)
        }
        viewModel.searchResults.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) {
            adapterListener.submitList(it)
        }
        viewModel.searchHistory.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) {
            emptyStateAdapter.submitList(it)
        }
        // The search's events are no destinations of the tablet's host: the lists above show them
        viewModel.navigationEvents.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) { }
        viewModel.playbackState.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) {
            // Each playback state emitted by the main view model is pushed into the
            // fragment-scoped audio controller.
            navViewModel.audioController.update(it)
        }
        with(binding) {
            clearSearchButton.setOnClickListener {
                clearSearch()
            }
            playPauseButton.setOnClickListener {
                navViewModel.togglePlayPause()
            }
            previousButton.setOnClickListener {
                navViewModel.skipToPrevious()
            }
            nextButton.setOnClickListener {
                navViewModel.skipToNext()
            }
            speedButton.setOnClickListener {
                navViewModel.changeSpeed()
            }
            speedLabel.setOnClickListener {
                navViewModel.changeSpeed()
            }

            quranPageArrow.setOnClickListener {
                viewModel.toggleQuranPageExpanded()
            }
            quranPageTitle.setOnClickListener {
                viewModel.toggleQuranPageExpanded()
            }
            quranPageHeader.setOnClickListener {
                viewModel.toggleQuranPageExpanded()
            }
        }
        // requireArguments throws IllegalStateException if the fragment has no arguments bundle; a
        // missing key reads as false.
        if (requireArguments().getBoolean("weekly_statistic_summary_analytic")) {
            viewModel.sendWeeklyStatisticSummaryAnalytic()
        }

        // loadInitialData runs on every view creation, and the flag is cleared only afterwards, so
        // the next onCreate skips onCreateData.
        viewModel.loadInitialData()
        initialLoadPending = false
        // onDestroyView resets this to null, so each new view looks up its own host and registers
        // fresh destination listeners on that controller.
        if (navHostFragment == null) {
            navHostFragment =
                childFragmentManager.findFragmentById(R.id.nav_tablet_fragment) as NavHostFragment
            navHostFragment?.navController?.addOnDestinationChangedListener { _, destination, _ ->
                viewModel.onDestinationChanged(destination.id)
            }
            navHostFragment?.navController?.addOnDestinationChangedListener(NavDestinationListener(this, 0))


            // onCreateData runs only when the nested graph's current destination is none of these
            // three tablet fragments; for example, starting on the verses fragment reloads nothing
            // here.
            if (navHostFragment?.navController?.currentDestination?.id == R.id.quranTabletVersesFragment || navHostFragment?.navController?.currentDestination?.id == R.id.quranTabletCategoriesFragment || navHostFragment?.navController?.currentDestination?.id == R.id.quranTabletTopSurahFragment) {
            } else {
                viewModel.onCreateData(readingStateHolder.continueReadingListening)
            }

        }

        var rec = (binding.searchPanel.searchResultsList)
        rec.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = pageAdapter
            // A null item animator means list updates are applied without change animations.
            itemAnimator = null
        }

        pageAdapter.addAdapter(adapterListener)
        pageAdapter.addAdapter(emptyStateAdapter)

        // Checked only once, while the view is built, so the dotted background is added only if
        // the history adapter already holds items at that moment.
        if (emptyStateAdapter.itemCount != 0) {
            val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.dotted_bg)

            if (drawable != null) {
                rec.addItemDecoration(
                    BackgroundItemDecoration(drawable)
                )
            }
        }
        binding.searchPanel.also { input ->
            input.searchButton.setOnClickListener {
                // The search button refreshes data rather than submitting the typed text, which
                // only the Enter key does.
                refreshContent()
            }
            input.searchInput.also {
                it.searchEditText.setOnKeyListener { _, keyCode, event ->
                    if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                        setSearchQuery(input.searchInput.searchEditText.text.toString())
                        true
                    } else {
                        false
                    }
                }

                it.searchInputLayout.also { layout ->
                    layout.setEndIconOnClickListener {
                        input.searchInput.searchEditText.text?.clear()
                    }
                    // Hidden at first; afterTextChanged shows it only while the field has text.
                    layout.isEndIconVisible = false
                }

                it.searchEditText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?, start: Int, count: Int, after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?, start: Int, before: Int, count: Int
                    ) {

                    }

                    override fun afterTextChanged(s: Editable?) {
                        input.searchInput.searchInputLayout.isEndIconVisible = !s.isNullOrEmpty()
                        // Emptying the field, by typing or through the end icon's clear, also
                        // clears the search in the view model.
                        if (s.isNullOrEmpty()) clearSearch()
                    }
                })

            }
        }


    }

    fun refreshContent() {
        lifecycleScope.launch {
            viewModel.refreshData()
        }
    }


    /**
     * On error the layout shows the search_hint string and tints the start icon red; otherwise it
     * restores the theme's colorControlNormal tint, and isErrorEnabled hides or shows the error
     * text.
     */
    private fun setSearchError(hasError: Boolean) = with(binding) {
        searchPanel.searchInput.searchInputLayout.apply {
            if (hasError) {
                error = getString(R.string.search_hint)
                setStartIconTintList(ColorStateList.valueOf(resources.getColor(R.color.red, null)))
            } else {
                val context = this.context
                setStartIconTintList(resolveColorAttr(context, com.google.android.material.R.attr.colorControlNormal))
            }
            isErrorEnabled = hasError }
    }


    private fun showSupportBanner(visible: Boolean) {
        with(binding) {
            searchPanel.supportBanner.banner.isVisible = visible
        }
    }

    private fun updateQuranPageExpandedState(isExpanded: Boolean) {
        with(binding) {
            animateQuranExpansion(isExpanded, quranPageHeader, navTabletFragment, quranPageArrow, quranPageMenu)
        }
    }

    private fun animateQuranExpansion(
        isExpanded: Boolean,
        pageHeader: FrameLayout,
        pageContainer: FragmentContainerView,
        arrowIcon: ImageView,
        menuIcon: ImageView
    ) {
        // Marks the header selected while the page area is expanded.
        pageHeader.isSelected = isExpanded
        val collapsedHeight = 0.clampToLimit()
        val expandedHeight = (-2)
        val targetWeight = if (isExpanded) 1f else 0f
        // Animates from the container's current measured height to the target, writing each
        // frame's value into its layout params together with weight 1 when expanding or 0 when
        // collapsing.
        ValueAnimator.ofInt(
            pageContainer.height,
            if (isExpanded) expandedHeight else collapsedHeight
        ).apply {
            // Runs for 100 ms and slows toward the end.
            duration = 100
            interpolator = android.view.animation.DecelerateInterpolator()
            addUpdateListener { animator ->
                pageContainer.updateLayoutParams<LinearLayout.LayoutParams> {
                    height = animator.animatedValue as Int
                    weight = targetWeight
                }
            }
            start()
        }

        // The arrow and menu icon switch at once instead of following the animation.
        arrowIcon.setImageResource(if (isExpanded) R.drawable.keyboard_arrow_down else R.drawable.keyboard_arrow_up)
        menuIcon.isVisible = isExpanded
    }


}
