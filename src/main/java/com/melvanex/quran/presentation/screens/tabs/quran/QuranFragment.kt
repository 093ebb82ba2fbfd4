/*
 * Runs the Quran tab screen: a tabbed pager of reading and listening lists with an audio player in
 * a bottom sheet that has a mini (collapsed) and full (expanded) form. QuranTabViewModel drives
 * most of the screen. Its flows are collected in onViewCreated and fed into the pager adapter, the
 * player views, toasts and the host. Three activity-scoped view models share sheet-expansion
 * requests, which all end up setting the sheet state through the cached bottomSheetBehavior. View
 * model access depends on viewModelFactory being set before onCreate, and the collectors depend on
 * quranPagerAdapter being created first in onViewCreated.
 */
package com.melvanex.quran.presentation.screens.tabs.quran

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.reminders.BaseFragment
import app.bookmarks.BookmarksViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.melvanex.quran.presentation.views.LockableBottomSheetBehavior
import databinding.FragmentQuranBinding
import flowutils.launchOnHalted
import juz.ui.JuzViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import app.surah.PlaybackViewModel
import playerstatus.AudioPlaying
import playerstatus.AudioStatus
import quranpager.QuranPagerAdapter
import quranscreen.PeekHeightLayoutListener
import quranscreen.QuranBottomSheetCallback
import app.quran.ui.QuranFragmentArgs
import app.quran.ui.QuranFragmentCallbacks
import app.quran.ui.QuranFragmentClickListener
import quranscreen.QuranFragmentHost
import quranscreen.QuranSeekBarListener
import app.quran.ui.QuranTabViewModel
import app.quran.ui.QuranTabsCallback
import app.quran.ui.VerseClickListener
import app.quran.model.ReadListenItem
import com.melvanex.quran.R
import app.quran.ui.observePlaybackState
import viewutils.fadeIn
import viewutils.fadeInThen
import viewutils.fadeOut

/**
 * Builds its view binding through BaseFragment using FragmentQuranBinding::inflate, and reaches
 * the host through onAttach.
 */
class QuranFragment : BaseFragment<FragmentQuranBinding>(FragmentQuranBinding::inflate) {

    companion object {
        /**
         * Key of a boolean fragment argument; when it is true, onViewCreated asks the view model
         * to update summary visibility.
         */
        private const val ARG_SUMMARY = "weekly_statistic_summary_analytic"
    }

    /**
     * Must be assigned before onCreate, because onCreate reads quranViewModel, and every
     * view-model delegate below builds its model from this factory.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    val quranViewModel by viewModels<QuranTabViewModel> { viewModelFactory }
    /**
     * Activity-scoped, like the two below, so other fragments of the same activity see the same
     * instances and their sheet requests.
     */
    val audioViewModel by activityViewModels<BookmarksViewModel> { viewModelFactory }
    private val supportViewModel by activityViewModels<PlaybackViewModel> { viewModelFactory }
    private val downloadViewModel by activityViewModels<JuzViewModel> { viewModelFactory }
    /**
     * Holds the navigation arguments, not a view model; continueReadingListening is read from it
     * in onCreate.
     */
    private val summaryViewModel by navArgs<QuranFragmentArgs>()

    /**
     * Created in onViewCreated before any collector starts, because every collector that touches
     * it needs it initialised.
     */
    lateinit var quranPagerAdapter: QuranPagerAdapter

    /**
     * Backing cache for bottomSheetBehavior; cleared in onStop and onDestroyView so the next read
     * resolves it again from the current view.
     */
    var lockableBottomSheetBehavior: LockableBottomSheetBehavior<*>? = null

    var host: QuranFragmentHost? = null

    /**
     * One callback instance, so the same object that was added can later be removed.
     */
    val bottomSheetCallback = QuranBottomSheetCallback(this, 0)

    // Resolved lazily so the callback is registered only once per view
    val bottomSheetBehavior: LockableBottomSheetBehavior<*>?
        get() {
            // Each time the cache is empty, the behavior is re-read from the sheet view and
            // bottomSheetCallback is added again. The cast throws ClassCastException if the
            // sheet's behavior is not a LockableBottomSheetBehavior.
            if (lockableBottomSheetBehavior == null) {
                val behavior = BottomSheetBehavior.from(binding.playerSheet.bottomSheet)
                behavior.addBottomSheetCallback(bottomSheetCallback)
                lockableBottomSheetBehavior = behavior as LockableBottomSheetBehavior<*>
            }
            return lockableBottomSheetBehavior
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is tried before the activity context. If neither implements
        // QuranFragmentHost, error() throws IllegalStateException and attaching fails.
        host = parentFragment as? QuranFragmentHost
            ?: context as? QuranFragmentHost
                    ?: error("${parentFragment.toString()} or $context must implement ${QuranFragmentHost::class.java.name}")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs once per fragment instance, not once per view, so recreating the view does not
        // reload the reading mode.
        quranViewModel.loadReadingMode(summaryViewModel.continueReadingListening)
    }

    override fun onDestroyView() {
        // If onStop already cleared the cache, this getter re-resolves the behavior and adds the
        // callback, and this line then removes it again.
        bottomSheetBehavior?.removeBottomSheetCallback(bottomSheetCallback)
        lockableBottomSheetBehavior = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Launched in the view lifecycle scope, so the work is cancelled if the view is destroyed
        // before it finishes.
        viewLifecycleOwner.lifecycleScope.launch {
            quranViewModel.handleMinimizePlayerLayout()
        }
    }

    override fun onStop() {
        bottomSheetBehavior?.removeBottomSheetCallback(bottomSheetCallback)
        lockableBottomSheetBehavior = null

        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The safe cast means a sheet with another behavior type simply skips the peek-height
        // setup, instead of throwing as the getter does.
        val behavior = BottomSheetBehavior.from(binding.playerSheet.bottomSheet) as? LockableBottomSheetBehavior<*>
        if (behavior != null) {
            val parent = binding.playerSheet.miniPlayer.container
            // If the mini player is already measured, its height is used right away; otherwise
            // PeekHeightLayoutListener waits for layout. For example, a 64px mini player gives a
            // 64px peek height and, while the sheet is collapsed, a 64px bottom margin on the
            // pager.
            if (parent.isLaidOut && !parent.isLayoutRequested) {
                val height = parent.height
                behavior.setPeekHeight(height)
                // keep the pager content above the collapsed player
                if (behavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                    val container = binding.content.pagerContainer
                    val lp = (container.layoutParams as ViewGroup.MarginLayoutParams)
                    lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, height)
                    container.layoutParams = lp
                }
            } else {
                parent.addOnLayoutChangeListener(PeekHeightLayoutListener(0, behavior, this))
            }
        }

        // Uses childFragmentManager together with the fragment's own lifecycle, not the view's, so
        // the page fragments are owned by this fragment.
        quranPagerAdapter = QuranPagerAdapter(childFragmentManager, lifecycle)
        val viewPager = binding.content.viewPager
        viewPager.adapter = quranPagerAdapter

        TabLayoutMediator(
            binding.content.tabLayout,
            viewPager,
            QuranTabsCallback(this),
        ).attach()
        // Keeps two pages on each side of the current one alive. The start tab comes from the
        // "tabPosition" argument, which getInt reads as 0 when it is absent, and the page is set
        // without a scroll animation.
        viewPager.offscreenPageLimit = 2
        // The page that the way in asks for (the full player's previous, tab_bookmarks: the bookmarks)
        viewPager.setCurrentItem(requireArguments().getInt("tabPosition"), false)

        // Each flow below is collected through launchOnHalted on viewLifecycleOwner, so collection
        // is tied to this view and not to the fragment.
        viewLifecycleOwner.launchOnHalted(quranViewModel.readState) { readState ->
            quranPagerAdapter.setContents(readState)
            showPlace(binding.content.lastRead, readState, R.string.quran_tab_last_read)
        }
        viewLifecycleOwner.launchOnHalted(quranViewModel.listenState) { listenableState ->
            quranPagerAdapter.setListenableState(listenableState)
            showPlace(binding.content.lastListened, listenableState, R.string.quran_tab_last_listened)
        }
        viewLifecycleOwner.launchOnHalted(quranViewModel.progressUpdates) { playbackState ->
            binding.playerSheet.fullPlayer.seekBar.progress = playbackState.position
        }
        viewLifecycleOwner.launchOnHalted(quranViewModel.playStatus) { playStatus ->
            updatePlayPauseIcons(playStatus)
        }
        viewLifecycleOwner.launchOnHalted(quranViewModel.resetMessage) { resetMessageResId ->
            if (resetMessageResId > 0) {
                // Only a positive resource id shows a toast, so 0 means there is nothing to show.
                // After the toast, the view model is told the reset has been handled.
                Toast.makeText(requireContext(), resetMessageResId, Toast.LENGTH_SHORT).show()
                quranViewModel.onAudioResetHandled()
            }
        }
        viewLifecycleOwner.launchOnHalted(quranViewModel.verseGoToRequest) { verseGoToRequest ->
            if (verseGoToRequest != null) {
                // The pager receives the request first, then the view model is told it was
                // handled, and only then is playback state observed for it.
                quranPagerAdapter.addVerseGoToRequest(verseGoToRequest)
                quranViewModel.onVerseGoToHandled()
                observePlaybackState(verseGoToRequest)
            }
        }
        // host is set in onAttach; if it is null, the event is dropped.
        viewLifecycleOwner.launchOnHalted(quranViewModel.uiEvents) { event ->
            host?.onUiEvent(event)
        }
        viewLifecycleOwner.launchOnHalted(quranViewModel.uiState) { uiState ->
            binding.playerSheet.fullPlayer.moreButton.isSelected = uiState.isSelected
        }
        viewLifecycleOwner.launchOnHalted(quranViewModel.pagerEvents) { event ->
            quranPagerAdapter.onEvent(event)
        }
        viewLifecycleOwner.launchOnHalted(quranViewModel.statusMessages) { statusText ->
            Toast.makeText(requireContext(), statusText, Toast.LENGTH_SHORT).show()
        }
        viewLifecycleOwner.launchOnHalted(audioViewModel.selectedBookmarksFlow) { bookmark ->
            quranPagerAdapter.showBookmark(bookmark)
        }
        // Passes showSupportBanner by reference, so each emitted Boolean switches between the
        // expanded and collapsed player.
        viewLifecycleOwner.launchOnHalted(quranViewModel.supportBannerVisible, ::showSupportBanner)
        viewLifecycleOwner.launchOnHalted(quranViewModel.playerTitle) { title ->
            binding.toolbar.titleText.text = title
        }
        viewLifecycleOwner.launchOnHalted(quranViewModel.surveyData) { surveyData ->
            host?.showSurvey(surveyData)
        }
        viewLifecycleOwner.launchOnHalted(quranViewModel.readingProgress) { progress ->
            quranPagerAdapter.setProgress(progress)
        }
        // The sheet expanded by the lists' scrolling or a request shows its full player (QuranBottomSheetCallback)
        viewLifecycleOwner.launchOnHalted(supportViewModel.sheetDirection.fromNow()) { sheetDirection ->
            sheetDirection?.also {
                // Any non-null direction expands the sheet, whatever its value; a null direction
                // does nothing.
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        // fromNow reads replayCache.size when collection starts and drops that many items. For
        // example, with one cached direction, drop(1) skips it and only directions emitted
        // afterwards expand the sheet.
        viewLifecycleOwner.launchOnHalted(downloadViewModel.sheetDirection.fromNow()) { sheetDirection ->
            sheetDirection?.also {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        viewLifecycleOwner.launchOnHalted(audioViewModel.openPlayerRequests) {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
        // Forwarded without fromNow, so everything this flow delivers reaches the download view
        // model.
        viewLifecycleOwner.launchOnHalted(quranViewModel.sheetDirection) { sheetDirection ->
            downloadViewModel.onSheetDirection(sheetDirection)
        }

        // In the tablet's host, whose tab has its own header and player, the lists show neither toolbar nor player
        if (resources.getBoolean(R.bool.isTablet)) {
            // On devices where the isTablet resource is true, both the toolbar and the player
            // sheet are hidden.
            binding.toolbar.root.isVisible = false
            binding.playerSheet.bottomSheet.isVisible = false
        }
        // Each listener gets this fragment plus an integer that QuranFragmentClickListener uses to
        // tell the buttons apart; each button gets its own number.
        binding.leadingButton.setOnClickListener(QuranFragmentClickListener(this, 3))
        binding.trailingButton.setOnClickListener(QuranFragmentClickListener(this, 4))
        binding.promoCard.primaryButton.setOnClickListener(QuranFragmentClickListener(this, 5))
        binding.promoCard.secondaryButton.setOnClickListener(QuranFragmentClickListener(this, 6))
        binding.toolbar.menuButton.setOnClickListener(QuranFragmentClickListener(this, 7))
        binding.toolbar.titleText.setOnClickListener(QuranFragmentClickListener(this, 8))
        binding.content.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // TabSelectionListener's case 0 (its other cases are the payment and reciter screens'): the bottom
            // navigation shows and the page is logged
            override fun onTabSelected(tab: TabLayout.Tab?) {
                (activity as? QuranFragmentCallbacks)?.setBottomNavigationVisible(true)
                // Only tabs at positions 0 to 2 are logged. The screen name is the tab text
                // followed by "Fragment", so a tab titled X is logged as XFragment.
                if (tab != null && tab.position in 0..2) {
                    quranViewModel.logScreenView(tab.position, "${tab.text}Fragment")
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        // The mini player's play/pause uses a different number from the full player's play/pause
        // below.
        binding.playerSheet.miniPlayer.playPauseButton.setOnClickListener(QuranFragmentClickListener(this, 9))

        with(binding.playerSheet.fullPlayer) {
            moreButton.setOnClickListener(QuranFragmentClickListener(this@QuranFragment, 10))
            previousButton.setOnClickListener(QuranFragmentClickListener(this@QuranFragment, 11))
            nextButton.setOnClickListener(QuranFragmentClickListener(this@QuranFragment, 12))
            playPauseButton.setOnClickListener(QuranFragmentClickListener(this@QuranFragment, 0))
            repeatButton.setOnClickListener(QuranFragmentClickListener(this@QuranFragment, 1))
            playlistButton.setOnClickListener(QuranFragmentClickListener(this@QuranFragment, 2))
            // The seek bar's changes go to QuranSeekBarListener; its progress is updated from
            // progressUpdates.
            seekBar.setOnSeekBarChangeListener(QuranSeekBarListener(this@QuranFragment, 0))
        }

        // getBoolean returns false when the argument is absent, so the summary update runs only
        // when the argument is set to true.
        if (requireArguments().getBoolean(ARG_SUMMARY)) {
            quranViewModel.updateSummaryVisibility()
        }

        // These three survey calls run on every view creation, after all the collectors above have
        // started.
        quranViewModel.checkSurveyVisibility()
        quranViewModel.emitIsSurveyActive()
        quranViewModel.checkShouldShowSurveyBanner()

        // The Compose part of the screen gets the same fragment-scoped view model as the views.
        binding.composeView.setContent {
            QuranFragmentRoot(viewModel = quranViewModel)
        }
    }

    // A last place over the pages; a tap opens its juz or surah pager at the place (VerseClickListener 0)
    private fun showPlace(view: TextView, place: ReadListenItem?, label: Int) {
        // A null place hides the view and returns before the text or click listener is set.
        // Otherwise the label is formatted with the place's title, chapter and verse.
        view.isVisible = place != null
        place ?: return
        view.text = getString(label, place.title, place.chapter, place.verse)
        view.setOnClickListener(VerseClickListener(place, this))
    }

    // The lists' scrolling from each start of the view on: the direction that a flow keeps from before (its replay)
    // doesn't open the full player on the tab come back to, where it raced the support banner's check
    private fun <T> SharedFlow<T>.fromNow(): Flow<T> = flow { emitAll(drop(replayCache.size)) }

    // Swaps the collapsed player for the expanded one and back
    private fun showSupportBanner(show: Boolean) {
        // Expanding sets the sheet state to expanded and fades the mini player out over 200ms. The
        // view model is told the banner was shown only once the full player's fade-in finishes.
        if (show) {
            // (the full player shown first: the sheet then expands to its height and settles)
            binding.playerSheet.fullPlayer.container.fadeInThen { quranViewModel.onSupportBannerShown() }
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            binding.playerSheet.miniPlayer.container.fadeOut(200L)
        } else {
            // Collapsing is the mirror of expanding: the sheet is collapsed, the full player fades
            // out and the mini player fades in, both over 200ms.
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            binding.playerSheet.fullPlayer.container.fadeOut(200L)
            binding.playerSheet.miniPlayer.container.fadeIn(200L)
        }
    }

    private fun updatePlayPauseIcons(status: AudioStatus) {
        val playerSheet = binding.playerSheet
        // Only AudioPlaying selects the first pair of icons; every other AudioStatus falls to the
        // else branch.
        if (status is AudioPlaying) {
            // The full and mini buttons use different drawable ids for the same state, so a change
            // here must be made to both lines of the branch.
            playerSheet.fullPlayer.playPauseButton.setImageResource(2131231050)
            playerSheet.miniPlayer.playPauseButton.setImageResource(2131231049)
        } else {
            playerSheet.fullPlayer.playPauseButton.setImageResource(2131231052)
            playerSheet.miniPlayer.playPauseButton.setImageResource(2131231185)
        }
    }
}
