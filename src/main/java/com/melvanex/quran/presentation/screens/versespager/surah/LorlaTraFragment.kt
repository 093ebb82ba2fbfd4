package com.melvanex.quran.presentation.screens.versespager.surah

import animations.fadeIn
import animations.fadeInThen
import animations.fadeOut
import app.reminders.BaseFragment
import app.places.CallbackAdapter
import chapterinfo.ChapterInfo
import chapterinfo.LoadFailure
import app.flow3.LifecycleCollector
import databinding.FragmentSurahPagerBinding
import helpers.getPageIndex
import helpers.showDialog
import app.quran.ui.SeekBarListener
import app.quran.ui.SheetCallback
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
import app.player.scroll.VersesViewModel
import androidx.core.view.doOnLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.melvanex.quran.presentation.MainActivity
import com.melvanex.quran.presentation.views.LockableBottomSheetBehavior
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.launch

class LorlaTraFragment :
    BaseFragment<FragmentSurahPagerBinding>(FragmentLorlaTraBindingInflater.instance) {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    val pagerViewModel: AudioViewModel by viewModels { viewModelFactory }
    val versesViewModel: VersesViewModel by viewModels { viewModelFactory }

    private val mainViewModel: PlaybackViewModel by activityViewModels { viewModelFactory }
    val surahViewModel by navArgs<LorlaTraFragmentArgs>()

    private var cachedBehavior: LockableBottomSheetBehavior<*>? = null
    private val bottomSheetCallback = SheetCallback(this, 2)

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

        val isTablet = resources.getBoolean(2131034118)
        if (!isTablet) {
            (requireActivity() as MainActivity).binding.bottomNavigation.visibility = View.GONE
        }

        with(pagerViewModel) {
            val initialPage = getPageIndex(surahViewModel.chapterId, Chapter.layoutIds)
            // Seed the starting page only when no page has been restored yet.
            if (!state.isLoaded && verseIndexFlow.replayCache.firstOrNull() == null) {
                verseIndexFlow.tryEmit(initialPage)
            }
        }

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
                visibility = if (surahViewModel.showTabArrowBack) View.VISIBLE else View.GONE
                setOnClickListener(LorlaTraClickListener(this@LorlaTraFragment, 8))
            }

            imageOne?.setOnClickListener(LorlaTraClickListener(this@LorlaTraFragment, 10))
            title.setOnClickListener(LorlaTraClickListener(this@LorlaTraFragment, 11))
            imageTwo.setOnClickListener(LorlaTraClickListener(this@LorlaTraFragment, 12))
            imageThree.setOnClickListener(LorlaTraClickListener(this@LorlaTraFragment, 13))
        }
        with(binding().header.audioProgress) {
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
            seekBar.setOnSeekBarChangeListener(SeekBarListener(this@LorlaTraFragment, 3))
        }

        val state = Lifecycle.State.STARTED
        viewLifecycleOwner.lifecycleScope.launch(
            block = LifecycleCollector(pagerViewModel.pagerState, viewLifecycleOwner, state, PagerAdapterBinder(this, null), null)
        )
        viewLifecycleOwner.lifecycleScope.launch(
            block = LifecycleCollector(pagerViewModel.pageSelection, viewLifecycleOwner, state, PageSelectionHandler(this, null), null)
        )

        if (resources.getBoolean(2131034118)) {
            viewLifecycleOwner.lifecycleScope.launch(
                block = LifecycleCollector(mainViewModel.fontSize, viewLifecycleOwner, state, FontSizeBinder(this, null), null)
            )
        }

        viewLifecycleOwner.lifecycleScope.launch(
            block = LifecycleCollector(versesViewModel.verseTitle, viewLifecycleOwner, state, VerseTitleBinder(this, null), null)
        )
        viewLifecycleOwner.lifecycleScope.launch(
            block = LifecycleCollector(pagerViewModel.flagState, viewLifecycleOwner, state, FlagStateCollector(this, null), null)
        )
        viewLifecycleOwner.lifecycleScope.launch(
            block = LifecycleCollector(pagerViewModel.contentState, viewLifecycleOwner, state, ContentStateBinder(this, null), null)
        )
        viewLifecycleOwner.lifecycleScope.launch(
            block = LifecycleCollector(pagerViewModel.locationState, viewLifecycleOwner, state, LorlaTraLocationCollector(this, null), null)
        )
        viewLifecycleOwner.lifecycleScope.launch(
            block = LifecycleCollector(pagerViewModel.navigationState, viewLifecycleOwner, state, LorlaTraNavigationCollector(this, null), null)
        )
        viewLifecycleOwner.lifecycleScope.launch(
            block = LifecycleCollector(pagerViewModel.verseActions, viewLifecycleOwner, state, VerseActionHandler(this, null), null)
        )
        viewLifecycleOwner.lifecycleScope.launch(
            block = LifecycleCollector(versesViewModel.items, viewLifecycleOwner, state, LorlaTraItemCollector(this, null), null)
        )
        viewLifecycleOwner.lifecycleScope.launch(
            block = LifecycleCollector(versesViewModel.verses, viewLifecycleOwner, state, LorlaTraVerseCollector(this, null), null)
        )
        viewLifecycleOwner.lifecycleScope.launch(
            block = LifecycleCollector(versesViewModel.sheetDirection, viewLifecycleOwner, state, BottomSheetDirectionHandler(this, null), null)
        )
        viewLifecycleOwner.lifecycleScope.launch(
            block = LifecycleCollector(pagerViewModel.lorlaTraState, viewLifecycleOwner, state, LorlaTraStateHandler(this, null), null)
        )
        viewLifecycleOwner.lifecycleScope.launch(
            block = LifecycleCollector(pagerViewModel.readyFlow, viewLifecycleOwner, state, LorlaTraReadyCollector(this, null), null)
        )
        viewLifecycleOwner.lifecycleScope.launch(
            block = LifecycleCollector(versesViewModel.events, viewLifecycleOwner, state, LorlaTraEventCollector(this, null), null)
        )
        viewLifecycleOwner.lifecycleScope.launch(
            block = LifecycleCollector(pagerViewModel.progressState, viewLifecycleOwner, state, LorlaTraProgressRenderer(this, null), null)
        )
        viewLifecycleOwner.lifecycleScope.launch(
            block = LifecycleCollector(pagerViewModel.titleState, viewLifecycleOwner, state, SurahTitleBinder(this, null), null)
        )
        viewLifecycleOwner.lifecycleScope.launch(
            block = LifecycleCollector(pagerViewModel.fontSizeState, viewLifecycleOwner, state, FontSizeStateCollector(this, null), null)
        )
        viewLifecycleOwner.lifecycleScope.launch(
            block = LifecycleCollector(pagerViewModel.pagerEvents, viewLifecycleOwner, state, PagerEventHandler(this, null), null)
        )
        viewLifecycleOwner.lifecycleScope.launch(
            block = LifecycleCollector(pagerViewModel.audioLoading, viewLifecycleOwner, state, AudioLoadingBinder(this, null), null)
        )
        viewLifecycleOwner.lifecycleScope.launch(
            block = LifecycleCollector(versesViewModel.inputLocked, viewLifecycleOwner, state, UserInputToggler(this, null), null)
        )
        viewLifecycleOwner.lifecycleScope.launch(
            block = LifecycleCollector(pagerViewModel.dialogRequests, viewLifecycleOwner, state, DialogRequestHandler(this, null), null)
        )
        viewLifecycleOwner.lifecycleScope.launch(
            block = LifecycleCollector(pagerViewModel.popupRequests, viewLifecycleOwner, state, PopupRequestHandler(this, null), null)
        )

        binding().header.audioProgress.progressContainer.doOnLayout {
            if (bottomSheetBehavior == null) {
                val behavior = BottomSheetBehavior.from(binding().header.bottomSheetLayout) as LockableBottomSheetBehavior<*>
                behavior.addBottomSheetCallback(bottomSheetCallback)
                cachedBehavior = behavior
            }
            bottomSheetBehavior?.state = pagerViewModel.currentVerseIndex
            updateContentMargin(pagerViewModel.currentVerseIndex)
        }
    }

    fun navigateToChapter() {
        val chapterId = binding().pager.currentItem + 1
        val navController = (requireActivity() as MainActivity).navController
        val bundle = Bundle()
        bundle.putInt("chapterId", chapterId)
        navController.navigate(2131427405, bundle, null)
    }

    override fun onDestroyView() {
        bottomSheetBehavior?.removeBottomSheetCallback(bottomSheetCallback)
        cachedBehavior = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        viewLifecycleOwner.lifecycleScope.launch(block = BottomSheetStateUpdater(this, null))
    }

    fun updateContentMargin(state: Int) {
        val binding = binding()
        when (state) {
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
            BottomSheetBehavior.STATE_HIDDEN -> {
                val content = binding.clFragmentLorlaTraContent
                val params = content.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, 0)
                content.layoutParams = params
            }
        }
    }

    fun setSheetExpanded(expanded: Boolean) {
        binding().apply {
            if (expanded) {
                if (bottomSheetBehavior?.state != BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                }
                header.audioLoading.loadingView.fadeInThen(LorlaTraActions(this@LorlaTraFragment, 1))
                header.audioProgress.progressContainer.fadeOut(200L)
            } else {
                if (bottomSheetBehavior?.state != BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                }
                header.audioLoading.loadingView.fadeOut(200L)
                header.audioProgress.progressContainer.fadeIn(200L)
            }
        }
    }

    fun scrollToPage(page: Int) {
        val binding = binding()
        val pager = binding.pager
        pager.doOnLayout { binding.pager.setCurrentItem(page, false) }
        pager.setCurrentItem(page, false)
    }

    fun showChildDialog() {
        showDialog(childFragmentManager, CallbackAdapter(this, 3))
    }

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
