/*
 * Shows a pager of chapters with an audio player in a bottom sheet that the user can collapse to a
 * progress bar or expand to full controls. onViewCreated seeds the starting page, wires every
 * click to a LorlaTraClickListener carrying an integer code, and launches one LifecycleCollector
 * per view model flow, each passing values to a handler object that holds this fragment. Those
 * handlers call back into the public methods below (scrollToPage, setSheetExpanded, updateIcons,
 * showChildDialog and others) to change the views. The sheet's settled state is written to the
 * player's stats manager and decides the content's bottom margin, so content never sits under the
 * visible part of the sheet.
 */
package com.melvanex.quran.presentation.screens.versespager.surah

import app.util2.fadeIn
import app.util2.fadeInThen
import app.util2.fadeOut
import app.reminders.BaseFragment
import app.playertitle.ChapterInfo
import app.playertitle.LoadFailure
import app.flow3.LifecycleCollector
import com.melvanex.quran.databinding.FragmentSurahPagerBinding
import app.util2.showDialog
import app.quran.model.Chapter
import app.surah.PlaybackViewModel
import app.lorlatra.AudioLoadingBinder
import app.lorlatra.AudioViewModel
import app.lorlatra.BottomSheetDirectionHandler
import app.lorlatra.BottomSheetStateUpdater
import app.lorlatra.ContentStateBinder
import app.lorlatra.DialogRequestHandler
import app.lorlatra.FlagStateCollector
import app.lorlatra.FontSizeBinder
import lorlatra.FontSizeStateCollector
import app.lorlatra.FragmentLorlaTraBindingInflater
import app.lorlatra.PageSelectionHandler
import app.lorlatra.PagerAdapterBinder
import app.lorlatra.PagerEventHandler
import app.lorlatra.PopupRequestHandler
import app.lorlatra.LorlaTraActions
import app.lorlatra.LorlaTraClickListener
import app.lorlatra.LorlaTraEventCollector
import app.lorlatra.LorlaTraFragmentArgs
import app.lorlatra.LorlaTraItemCollector
import lorlatra.LorlaTraLocationCollector
import lorlatra.LorlaTraNavigationCollector
import app.lorlatra.LorlaTraProgressRenderer
import app.lorlatra.LorlaTraReadyCollector
import app.lorlatra.LorlaTraStateHandler
import app.lorlatra.LorlaTraVerseCollector
import app.lorlatra.SurahTitleBinder
import app.lorlatra.UserInputToggler
import app.lorlatra.VerseActionHandler
import app.lorlatra.VerseTitleBinder
import app.dravivo.VersesViewModel
import androidx.core.view.doOnLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import android.widget.SeekBar
import app.playback.PlayerStatsManager
import com.melvanex.quran.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.melvanex.quran.presentation.MainActivity
import com.melvanex.quran.presentation.views.LockableBottomSheetBehavior
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class LorlaTraFragment :
    BaseFragment<FragmentSurahPagerBinding>(FragmentLorlaTraBindingInflater.INSTANCE) {

    /**
     * Must be assigned before any of the three view models below is first read, since their
     * delegates call this factory lazily; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to this fragment, so a new instance comes with a new fragment, while mainViewModel
     * below is shared with the hosting activity.
     */
    val pagerViewModel: AudioViewModel by viewModels { viewModelFactory }
    val versesViewModel: VersesViewModel by viewModels { viewModelFactory }

    private val mainViewModel: PlaybackViewModel by activityViewModels { viewModelFactory }
    /**
     * Navigation arguments, read lazily; chapterId and showTabArrowBack come from here.
     */
    val surahViewModel by navArgs<LorlaTraFragmentArgs>()

    /**
     * Behavior of the current view's sheet, filled by the bottomSheetBehavior getter and cleared
     * in onDestroyView so the next view binds its own sheet.
     */
    private var cachedBehavior: LockableBottomSheetBehavior<*>? = null
    // SheetCallback's case for this screen: a settled state of the player's sheet is kept as the pagers' sheet state;
    // a drag expands the collapsed sheet or collapses the expanded one (the sheet flag, FlagStateCollector), its
    // touches locked until it settles
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Only dragging and settling count as moving; expanded, collapsed, hidden and any
            // other state count as settled.
            val settled = newState != BottomSheetBehavior.STATE_DRAGGING && newState != BottomSheetBehavior.STATE_SETTLING
            if (settled) {
                (pagerViewModel.playerDataManager as PlayerStatsManager).state = newState
                // Called only for settled states, so the margin does not jump while the sheet
                // moves.
                updateContentMargin(newState)
            } else if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                val collapsed = pagerViewModel.getCurrentVerseIndex() == BottomSheetBehavior.STATE_COLLAPSED
                pagerViewModel.setPlayWhenReady(collapsed)
            }
            // Runs for every state change, so input is turned back on by the first settled state
            // after a drag.
            bottomSheetBehavior?.interactionEnabled = settled
        }
    }

    /**
     * Created on first access from the sheet layout of the current binding; the callback is added
     * once per fill of the cache, and the cast requires the layout to declare a
     * LockableBottomSheetBehavior.
     */
    val bottomSheetBehavior: LockableBottomSheetBehavior<*>?
        get() {
            if (cachedBehavior == null) {
                val behavior = BottomSheetBehavior.from(binding().header.bottomSheetLayout)
                behavior.addBottomSheetCallback(bottomSheetCallback)
                cachedBehavior = behavior as LockableBottomSheetBehavior<*>
            }
            return cachedBehavior
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When this boolean resource is false the activity's bottom navigation is hidden for this
        // screen; the same resource gates the font size collector further down.
        val isTablet = resources.getBoolean(2131034118)
        if (!isTablet) {
            (requireActivity() as MainActivity).binding.bottomNavigation.visibility = View.GONE
        }

        with(pagerViewModel) {
            // Chapter ids start at 1 and pages at 0, so chapterId 1 gives page 0; an id outside
            // Chapter.indexRange is clamped to its nearest end.
            val initialPage = (surahViewModel.chapterId - 1).coerceIn(Chapter.indexRange)
            // Seed the starting page only when no page has been restored yet.
            if (verseIndexEvents.replayCache.firstOrNull() == null) {
                verseIndexEvents.tryEmit(initialPage)
            }
        }

        // The peek height can only be known after the progress container is laid out; the content
        // margin is also set here so a collapsed sheet does not cover the last rows.
        bottomSheetBehavior?.let { behavior ->
            binding().header.audioProgress.progressContainer.doOnLayout { container ->
                val height = container.height
                behavior.peekHeight = height
                if (behavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                    val content = binding().clFragmentLorlaTraContent
                    val params = content.layoutParams as ViewGroup.MarginLayoutParams
                    params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, height)
                    content.layoutParams = params
                }
            }
        }

        with(binding()) {
            loader.apply {
                // The back arrow shows only when the navigation arguments ask for it.
                visibility = if (surahViewModel.showTabArrowBack) View.VISIBLE else View.GONE
                // Each listener gets this fragment and an integer code; the code tells
                // LorlaTraClickListener which control was tapped.
                setOnClickListener(LorlaTraClickListener(this@LorlaTraFragment, 8))
            }

            imageOne?.setOnClickListener(LorlaTraClickListener(this@LorlaTraFragment, 10))
            title.setOnClickListener(LorlaTraClickListener(this@LorlaTraFragment, 11))
            imageTwo.setOnClickListener(LorlaTraClickListener(this@LorlaTraFragment, 12))
            imageThree.setOnClickListener(LorlaTraClickListener(this@LorlaTraFragment, 13))
        }
        with(binding().header.audioProgress) {
            // Both time labels are drawn underlined and also take taps, with codes 0 and 1.
            startTimeText.paint.isUnderlineText = true
            endTimeText.paint.isUnderlineText = true
            startTimeText.setOnClickListener(LorlaTraClickListener(this@LorlaTraFragment, 0))
            endTimeText.setOnClickListener(LorlaTraClickListener(this@LorlaTraFragment, 1))
            toggleImage.setOnClickListener(LorlaTraClickListener(this@LorlaTraFragment, 2))
        }
        with(binding().header.audioLoading) {
            previousButton.setOnClickListener(LorlaTraClickListener(this@LorlaTraFragment, 3))
            shuffleButton.setOnClickListener(LorlaTraClickListener(this@LorlaTraFragment, 4))
            repeatButton.setOnClickListener(LorlaTraClickListener(this@LorlaTraFragment, 5))
            playPauseButton.setOnClickListener(LorlaTraClickListener(this@LorlaTraFragment, 6))
            nextButton.setOnClickListener(LorlaTraClickListener(this@LorlaTraFragment, 7))
            speedButton.setOnClickListener(LorlaTraClickListener(this@LorlaTraFragment, 9))
            // SeekBarListener's case for this screen: the player goes to the position where the bar is let go
            seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = Unit
                override fun onStartTrackingTouch(seekBar: SeekBar) = Unit
                // Seeking happens only when the touch ends, so dragging sends no seeks; if
                // getController() returns null nothing happens.
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    pagerViewModel.audioController.getController()?.seekTo(seekBar.progress.toLong())
                }
            })
        }

        // Every collector below runs in the view's lifecycle scope with this state, so all of them
        // end when the view is destroyed.
        val state = Lifecycle.State.STARTED
        // The chapter list feeds the pager adapter, and the current index then selects a page; the
        // later collectors handle titles, playback, errors, loading and dialogs.
        viewLifecycleOwner.lifecycleScope.launch(
            block = LifecycleCollector(pagerViewModel.chapters, viewLifecycleOwner, state, PagerAdapterBinder(this))
        )
        viewLifecycleOwner.lifecycleScope.launch(
            block = LifecycleCollector(pagerViewModel.currentVerseIndex, viewLifecycleOwner, state, PageSelectionHandler(this))
        )

        // The opposite case of the check above: font size updates are only collected when the
        // resource is true.
        if (resources.getBoolean(2131034118)) {
            viewLifecycleOwner.lifecycleScope.launch(
                block = LifecycleCollector(mainViewModel.fontSize, viewLifecycleOwner, state, FontSizeBinder(this))
            )
        }

        viewLifecycleOwner.lifecycleScope.launch(
            block = LifecycleCollector(versesViewModel.verseTitle, viewLifecycleOwner, state, VerseTitleBinder(this))
        )
        viewLifecycleOwner.lifecycleScope.launch(
            block = LifecycleCollector(pagerViewModel.playerEvents, viewLifecycleOwner, state, FlagStateCollector(this))
        )
        viewLifecycleOwner.lifecycleScope.launch(
            block = LifecycleCollector(pagerViewModel.flow, viewLifecycleOwner, state, ContentStateBinder(this))
        )
        viewLifecycleOwner.lifecycleScope.launch(
            block = LifecycleCollector(pagerViewModel.playbackState, viewLifecycleOwner, state, LorlaTraLocationCollector(this))
        )
        viewLifecycleOwner.lifecycleScope.launch(
            block = LifecycleCollector(pagerViewModel.refreshEvents, viewLifecycleOwner, state, LorlaTraNavigationCollector(this))
        )
        viewLifecycleOwner.lifecycleScope.launch(
            block = LifecycleCollector(pagerViewModel.verseSelections, viewLifecycleOwner, state, VerseActionHandler(this))
        )
        viewLifecycleOwner.lifecycleScope.launch(
            block = LifecycleCollector(versesViewModel.selectedVerse, viewLifecycleOwner, state, LorlaTraItemCollector(this))
        )
        viewLifecycleOwner.lifecycleScope.launch(
            block = LifecycleCollector(versesViewModel.sharedVerses, viewLifecycleOwner, state, LorlaTraVerseCollector(this))
        )
        viewLifecycleOwner.lifecycleScope.launch(
            block = LifecycleCollector(versesViewModel.actionEventsFlow, viewLifecycleOwner, state, BottomSheetDirectionHandler(this))
        )
        viewLifecycleOwner.lifecycleScope.launch(
            block = LifecycleCollector(pagerViewModel.connection, viewLifecycleOwner, state, LorlaTraStateHandler(this))
        )
        viewLifecycleOwner.lifecycleScope.launch(
            block = LifecycleCollector(pagerViewModel.settings, viewLifecycleOwner, state, LorlaTraReadyCollector(this))
        )
        viewLifecycleOwner.lifecycleScope.launch(
            block = LifecycleCollector(versesViewModel.navigationEventsFlow, viewLifecycleOwner, state, LorlaTraEventCollector(this))
        )
        viewLifecycleOwner.lifecycleScope.launch(
            block = LifecycleCollector(pagerViewModel.titleState, viewLifecycleOwner, state, LorlaTraProgressRenderer(this))
        )
        viewLifecycleOwner.lifecycleScope.launch(
            block = LifecycleCollector(pagerViewModel.titleState2, viewLifecycleOwner, state, SurahTitleBinder(this))
        )
        viewLifecycleOwner.lifecycleScope.launch(
            block = LifecycleCollector(pagerViewModel.playbackSpeedState, viewLifecycleOwner, state, FontSizeStateCollector(this))
        )
        viewLifecycleOwner.lifecycleScope.launch(
            block = LifecycleCollector(pagerViewModel.errorState, viewLifecycleOwner, state, PagerEventHandler(this))
        )
        viewLifecycleOwner.lifecycleScope.launch(
            block = LifecycleCollector(pagerViewModel.loadingState, viewLifecycleOwner, state, AudioLoadingBinder(this))
        )
        viewLifecycleOwner.lifecycleScope.launch(
            block = LifecycleCollector(versesViewModel.loading, viewLifecycleOwner, state, UserInputToggler(this))
        )
        viewLifecycleOwner.lifecycleScope.launch(
            block = LifecycleCollector(pagerViewModel.bookmarkInfo, viewLifecycleOwner, state, DialogRequestHandler(this))
        )
        viewLifecycleOwner.lifecycleScope.launch(
            block = LifecycleCollector(pagerViewModel.verse, viewLifecycleOwner, state, PopupRequestHandler(this))
        )

        // After the progress container is laid out, the sheet is put into the stored state and the
        // content margin is matched to it.
        binding().header.audioProgress.progressContainer.doOnLayout {
            if (bottomSheetBehavior == null) {
                val behavior = BottomSheetBehavior.from(binding().header.bottomSheetLayout) as LockableBottomSheetBehavior<*>
                behavior.addBottomSheetCallback(bottomSheetCallback)
                cachedBehavior = behavior
            }
            bottomSheetBehavior?.state = pagerViewModel.getCurrentVerseIndex()
            updateContentMargin(pagerViewModel.getCurrentVerseIndex())
        }
    }

    /**
     * The inverse of the mapping in onViewCreated: a pager item of 4 gives chapterId 5.
     */
    fun navigateToChapter() {
        val chapterId = binding().pager.currentItem + 1
        val navController = findNavController()
        val bundle = Bundle()
        bundle.putInt("chapterId", chapterId)
        // The chosen reciter's downloads
        lifecycleScope.launch {
            bundle.putInt("reciterId", pagerViewModel.quranSettingsRepository.reciterFlow.first().id)
            navController.navigate(2131427405, bundle, null)
        }
    }

    /**
     * The callback is removed before the cache is cleared; the next view's first read of
     * bottomSheetBehavior then builds a fresh behavior from the new binding.
     */
    override fun onDestroyView() {
        bottomSheetBehavior?.removeBottomSheetCallback(bottomSheetCallback)
        cachedBehavior = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs each time the fragment resumes, not only once per view.
        viewLifecycleOwner.lifecycleScope.launch(block = BottomSheetStateUpdater(this))
    }

    /**
     * Sets the content's bottom margin to the visible height of the sheet; any state other than
     * these three leaves the margin as it was.
     */
    fun updateContentMargin(state: Int) {
        val binding = binding()
        when (state) {
            // The full player is showing, so the margin equals the loading view's height.
            BottomSheetBehavior.STATE_EXPANDED -> {
                val content = binding.clFragmentLorlaTraContent
                val params = content.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(
                    params.leftMargin,
                    params.topMargin,
                    params.rightMargin,
                    binding.header.audioLoading.loadingView.height)
                content.layoutParams = params
            }
            // Only the progress strip is showing; the margin equals its height, as set in
            // onViewCreated.
            BottomSheetBehavior.STATE_COLLAPSED -> {
                val content = binding.clFragmentLorlaTraContent
                val params = content.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(
                    params.leftMargin,
                    params.topMargin,
                    params.rightMargin,
                    binding.header.audioProgress.progressContainer.height)
                content.layoutParams = params
            }
            // Nothing of the sheet is visible, so the margin is 0.
            BottomSheetBehavior.STATE_HIDDEN -> {
                val content = binding.clFragmentLorlaTraContent
                val params = content.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, 0)
                content.layoutParams = params
            }
        }
    }

    /**
     * Moves the sheet and swaps which part of the player is visible; the fades last 200 ms.
     */
    fun setSheetExpanded(expanded: Boolean) {
        binding().apply {
            if (expanded) {
                // (the full player shown first: the sheet then expands to its height and settles)
                header.audioLoading.loadingView.fadeInThen(LorlaTraActions(this@LorlaTraFragment, 1))
                // The state is only written when it differs, so an expanded sheet does not receive
                // the same state again.
                if (bottomSheetBehavior?.state != BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                }
                header.audioProgress.progressContainer.fadeOut(200L)
            } else {
                // Collapsing mirrors expanding: the full controls fade out and the progress strip
                // fades back in.
                if (bottomSheetBehavior?.state != BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                }
                header.audioLoading.loadingView.fadeOut(200L)
                header.audioProgress.progressContainer.fadeIn(200L)
            }
        }
    }

    /**
     * Jumps without animation; the call inside doOnLayout runs right away if the pager is already
     * laid out, and otherwise sets the page again once layout is done, so an early call still
     * lands on the right page.
     */
    fun scrollToPage(page: Int) {
        val binding = binding()
        val pager = binding.pager
        pager.doOnLayout { binding.pager.setCurrentItem(page, false) }
        pager.setCurrentItem(page, false)
    }

    /**
     * Shows a dialog built from the offline download strings; the trailing lambda given to
     * showDialog calls navigateToChapter.
     */
    fun showChildDialog() {
        showDialog(childFragmentManager, R.string.surah_pager_offline_download, R.string.surah_pager_offline_close,
            R.string.surah_pager_offline_title, R.string.surah_pager_offline_message) { navigateToChapter() }
    }

    /**
     * A LoadFailure sets one pair of icons on the play button and the mini toggle; any other
     * ChapterInfo sets the other pair.
     */
    fun updateIcons(info: ChapterInfo) {
        binding().header.run {
            if (info is LoadFailure) {
                audioLoading.playPauseButton.setImageResource(2131231050)
                audioProgress.toggleImage.setImageResource(2131231049)
            } else {
                audioLoading.playPauseButton.setImageResource(2131231052)
                audioProgress.toggleImage.setImageResource(2131231185)
            }
        }
    }
}
