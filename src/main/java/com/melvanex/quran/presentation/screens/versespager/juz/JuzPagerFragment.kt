/*
 * Shows a juz as a pager of pages above a bottom sheet that holds the verses, with a header
 * (context label, page label and settings) and an audio player panel. Two fragment-scoped view
 * models are wired together in onViewCreated, plus an activity-scoped one on tablets. Clicks go to
 * juzViewModel, and each collected flow either updates views or passes values from one view model
 * to the other. The sheet's state decides whether the player or the header is visible, and one
 * callback on a lazily found behavior keeps the two in step. The page comes from the navigation
 * argument, goes into selectedPageState and from there into the pager.
 */
package com.melvanex.quran.presentation.screens.versespager.juz

import app.util2.fadeIn
import app.util2.fadeInThen
import app.util2.fadeOut
import app.reminders.BaseFragment
import app.ui.binding.CoordinatorBinding
import flows.collectWithLifecycle as collectLaunch
import juz.ui.JuzViewModel
import app.juz.ui.SelectableJuzParts
import app.juz.ui.setupPagerAdapter
import app.juz.ui.selectPage
import app.juz.ui.VerseSelectedHandler
import app.juz.ui.JuzPagerFragmentArgs
import app.juz.ui.JuzPagerViewModel
import app.dravivo.VersesViewModel
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMargins
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.melvanex.quran.R
import com.melvanex.quran.presentation.MainActivity
import com.melvanex.quran.presentation.views.LockableBottomSheetBehavior
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class JuzPagerFragment : BaseFragment<CoordinatorBinding>(CoordinatorBinding::inflate) {

    /**
     * Must be set before onCreate reads juzViewModel, because each lazy view-model delegate below
     * builds its model with this factory on first access.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    val juzViewModel: JuzPagerViewModel by viewModels { viewModelFactory }
    private val versesViewModel: VersesViewModel by viewModels { viewModelFactory }
    /**
     * Scoped to the activity, so it is shared with other fragments of the same activity. It is
     * only collected on tablets.
     */
    private val tabletViewModel: JuzViewModel by activityViewModels { viewModelFactory }
    val juzArgs: JuzPagerFragmentArgs by navArgs()
    /**
     * Cached behavior. It is null until getBottomSheetBehavior first runs, and it becomes null
     * again after onDestroyView.
     */
    private var sheetBehavior: LockableBottomSheetBehavior<FrameLayout>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // partId counts from 1 and pages from 0, so partId 1 gives page 0 and partId 30 gives page
        // 29.
        val pageIndex = juzArgs.partId - 1
        // While audio is playing or loading, the stored page is left alone, so the argument never
        // overrides the page the player is on.
        if (!juzViewModel.isPlayingOrLoading) {
            val currentPage = juzViewModel.selectedPageState
            // only seed the page from the arguments when none was selected yet
            if (currentPage.replayCache.firstOrNull() == null) {
                currentPage.value = pageIndex
            }
        }
    }

    /**
     * Every new state goes to versesViewModel first. Only expanded and collapsed switch the
     * panels; settling and dragging do nothing.
     */
    private val sheetCallback = object : BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // No-op
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            versesViewModel.updateSheetState(newState)
            // updateSheetState sets the state only when it differs. When this callback reports
            // EXPANDED, the call does not set EXPANDED again or re-enter this callback; it only
            // fades the panels.
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED -> updateSheetState(true)
                BottomSheetBehavior.STATE_COLLAPSED -> updateSheetState(false)
                BottomSheetBehavior.STATE_SETTLING -> Unit
                BottomSheetBehavior.STATE_DRAGGING -> Unit
            }
        }
    }

    private fun getJuzPagerBinding() = binding as CoordinatorBinding

    override fun onDestroyView() {
        // The callback is removed before the cache is cleared. The next view's
        // getBottomSheetBehavior then looks up its own container and registers the callback once.
        getBottomSheetBehavior()?.removeBottomSheetCallback(sheetCallback)
        sheetBehavior = null
        super.onDestroyView()
    }

    /**
     * The first call takes the behavior of versesContainer and registers sheetCallback on it once;
     * later calls return the cache. The container's behavior must be a
     * LockableBottomSheetBehavior, or the cast throws.
     */
    internal fun getBottomSheetBehavior(): LockableBottomSheetBehavior<FrameLayout>? {
        if (sheetBehavior == null) {
            val behavior = BottomSheetBehavior.from(getJuzPagerBinding().content.versesContainer)
            behavior.addBottomSheetCallback(sheetCallback)
            sheetBehavior = behavior as LockableBottomSheetBehavior<FrameLayout>
        }
        return sheetBehavior
    }

    override fun onResume() {
        super.onResume()
        // Runs in the view lifecycle scope, so it is cancelled if the view is destroyed during the
        // delay.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(100)
            // The pager's bottom margin equals the sheet's peek height, or 0 without a behavior.
            // The peek height is only set after the header's layout in onViewCreated, so it is
            // read after a 100 ms wait.
            val bottomAppBar = getBottomSheetBehavior()?.peekHeight ?: 0
            getJuzPagerBinding().pager.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = bottomAppBar
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Inside with, binding resolves to MainActivity's binding, so this hides the activity's
        // bottom navigation on phones.
        if (!resources.getBoolean(R.bool.is_tablet)) {
            with (requireActivity() as MainActivity) {
                binding.bottomNavigation.visibility = View.GONE
            }
        }

        // For example, a 56 px header gives peekHeight 56. If the sheet is collapsed,
        // linearLinearLayout also gets a 56 px bottom margin; the safe call skips layouts without
        // that view.
        getBottomSheetBehavior()?.let { behavior ->
            // the collapsed header defines how far the sheet peeks
            getJuzPagerBinding().content.headerBinding.headerContainer.doOnLayout { header ->
                val height = header.height
                behavior.peekHeight = height
                if (behavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                    getJuzPagerBinding().linearLinearLayout?.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        updateMargins(bottom = height)
                    }
                }
            }
        }

        getJuzPagerBinding().let {
            it.firstImage.setOnClickListener {
                juzViewModel.firstReciterClicked()
            }

            it.secondImage.setOnClickListener {
                juzViewModel.secondReciterClicked()
            }
        }
        // The underline marks both labels as tappable.
        getJuzPagerBinding().content.headerBinding.let { binding ->
            binding.contextLabel.run {
                paint.isUnderlineText = true
            }
            binding.pageLabel.run {
                paint.isUnderlineText = true
            }
            binding.contextLabel.setOnClickListener {
                juzViewModel.surahNameClicked()
            }
            // Re-selects the pager's current item through scrollToPage, which then snaps to
            // selectedPageState after layout.
            binding.pageLabel.setOnClickListener {
                getJuzPagerBinding().pager.let {
                    scrollToPage(it.currentItem)
                }
            }

            binding.settings.setOnClickListener {
                juzViewModel.verseSettingsClicked()
            }
        }
        getJuzPagerBinding().content.playerBinding.let {
            it.prevButton.setOnClickListener {
                juzViewModel.previousVerseClicked()
            }

            it.ambientButton.setOnClickListener {
                juzViewModel.stopAudioClicked()
            }

            it.playButton.setOnClickListener {
                juzViewModel.playAudioClicked()
            }

            it.nextButton.setOnClickListener {
                juzViewModel.nextVerseClicked()
            }

            it.repeatButton.setOnClickListener {
                juzViewModel.repeatClicked()
            }

            it.voiceButton.setOnClickListener {
                juzViewModel.voiceClicked()
            }

            // Only the end of a drag seeks. onProgressChanged is empty, so progress set from
            // playerPosition never causes a seek.
            it.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onStartTrackingTouch(seekBar: SeekBar?) {

                }

                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    // Progress uses the same units as the duration and position set from
                    // playerPosition. A null seekBar seeks to 0, and with no controller nothing
                    // happens.
                    juzViewModel.audioController.getController()?.seekTo((seekBar?.progress ?: 0).toLong())
                }

            })
        }

        // juzTitle also writes contextLabel, so the latest emission from either flow wins.
        versesViewModel.parsedContext.collectLaunch(viewLifecycleOwner, Lifecycle.State.STARTED) {
            getJuzPagerBinding().content.headerBinding.contextLabel.text = it
        }

        // Each parts value must be a SelectableJuzParts, or the cast throws.
        juzViewModel.partsFlow.collectLaunch(viewLifecycleOwner, Lifecycle.State.STARTED) {
            setupPagerAdapter(it as SelectableJuzParts, this)
        }

        juzViewModel.selectedPageState.collectLaunch(viewLifecycleOwner, Lifecycle.State.STARTED) { index ->
            selectPage(index, this)
        }
        // Only on tablets. Null page requests are skipped; any other value is put into the partial
        // juz format as text.
        if (resources.getBoolean(R.bool.is_tablet)) {
            tabletViewModel.readablePageRequests.collectLaunch(viewLifecycleOwner, Lifecycle.State.STARTED) { prevPage ->
                prevPage?.let {
                    getJuzPagerBinding().content.headerBinding.pageLabel.text = getString(R.string.partial_juz_id_format).format(prevPage.toString())
                }
            }
        }

        juzViewModel.canPlayFromSelected.collectLaunch(viewLifecycleOwner, Lifecycle.State.STARTED) { canPlayFromSelected ->
            getJuzPagerBinding().content.playerBinding.playButton.isVisible = canPlayFromSelected
        }

        // The sheet state is applied before the optional scroll to the event's page.
        juzViewModel.postNavigationUpdateEvents.collectLaunch(viewLifecycleOwner, Lifecycle.State.STARTED) { state ->
            updateSheetState(state.isSheetVisible)
            state.selectedPage?.let {
                scrollToPage(it)
            }
        }

        // This block and the one reading versesViewModel.userInputDisabled mirror the flag in both
        // directions between the two view models.
        juzViewModel.userInputDisabled.collectLaunch(viewLifecycleOwner, Lifecycle.State.STARTED) { userInputDisabled ->
            versesViewModel.setUserInputDisabled(userInputDisabled)
        }

        // Each emitted function is called with this fragment as its argument.
        juzViewModel.scope.collectLaunch(viewLifecycleOwner, Lifecycle.State.STARTED) { it(this) }

        // These blocks pass data between the view models: the active verse and verse items go to
        // juzViewModel. Bookmark and selection changes only trigger a refresh in versesViewModel,
        // without passing the emitted value.
        versesViewModel.activeVerseId.collectLaunch(viewLifecycleOwner, Lifecycle.State.STARTED) {
            juzViewModel.updateVerse(it)
        }

        versesViewModel.sharedVerses.collectLaunch(viewLifecycleOwner, Lifecycle.State.STARTED) {
            VerseSelectedHandler(this)(it)
        }

        versesViewModel.verseItems.collectLaunch(viewLifecycleOwner, Lifecycle.State.STARTED) {
            juzViewModel.updateVerses(it)
        }

        juzViewModel.bookmarkedIds.collectLaunch(viewLifecycleOwner, Lifecycle.State.STARTED) {
            versesViewModel.updateBookmarks()
        }

        juzViewModel.selectedVerseIds.collectLaunch(viewLifecycleOwner, Lifecycle.State.STARTED) {
            versesViewModel.updateSelections()
        }

        juzViewModel.verseInfo.collectLaunch(viewLifecycleOwner, Lifecycle.State.STARTED) {
            versesViewModel.updateDetail(it)
        }

        // True shows the stop and pause icons; false shows the play icons.
        juzViewModel.playingFlow.collectLaunch(viewLifecycleOwner, Lifecycle.State.STARTED) {
            getJuzPagerBinding().content.playerBinding.let { binding ->
                binding.voiceButton.setImageResource(if (it) R.drawable.ic_stop_v else R.drawable.ic_play_voice_v)

                binding.playButton.setImageResource(if (it) R.drawable.ic_pause else R.drawable.ic_play_v)
            }
        }

        // A null progress hides the bar and resets max and progress to 0. For example, duration
        // 60000 and position 15000 put the thumb at a quarter.
        juzViewModel.playerPosition.collectLaunch(viewLifecycleOwner, Lifecycle.State.STARTED) { progress ->
            getJuzPagerBinding().content.playerBinding.seekBar.let {
                it.isVisible = progress != null
                it.max = progress?.duration ?: 0
                it.progress = progress?.position ?: 0
            }
        }

        // The voice button is hidden only when the parsed speed text equals R.string._0_75_speed.
        juzViewModel.parsedPlaybackSpeed.collectLaunch(viewLifecycleOwner, Lifecycle.State.STARTED) {
            getJuzPagerBinding().content.playerBinding.voiceButton.isVisible = it != getString(R.string._0_75_speed)
        }

        // Each emission re-runs checkState; the emitted value itself is unused.
        juzViewModel.audioLoading.collectLaunch(viewLifecycleOwner, Lifecycle.State.STARTED) {
            juzViewModel.checkState()
        }

        versesViewModel.userInputDisabled.collectLaunch(viewLifecycleOwner, Lifecycle.State.STARTED) { userInputDisabled ->
            juzViewModel.setUserInputDisabled(userInputDisabled)
        }

        versesViewModel.navigationEvent.collectLaunch(viewLifecycleOwner, Lifecycle.State.STARTED) {
            findNavController().navigate(it)
        }

        // Events must be Int navigation resource ids, or the cast throws.
        juzViewModel.actionEvents.collectLaunch(viewLifecycleOwner, Lifecycle.State.STARTED) {
            findNavController().navigate(it as Int)
        }

        // Dialogs are shown in the child fragment manager with no tag.
        juzViewModel.dialogEvent.collectLaunch(viewLifecycleOwner, Lifecycle.State.STARTED) {
            it.show(childFragmentManager, null)
        }

        juzViewModel.audioLoading.let { }

        juzViewModel.juzTitle.collectLaunch(viewLifecycleOwner, Lifecycle.State.STARTED) {
            getJuzPagerBinding().content.headerBinding.contextLabel.text = it
        }

        juzViewModel.chapterClicked.collectLaunch(viewLifecycleOwner, Lifecycle.State.STARTED) {
            versesViewModel.scrollToChapter(it)
        }

        // Setting the state fires sheetCallback, which updates versesViewModel and the panels.
        versesViewModel.sheetDirection.collectLaunch(viewLifecycleOwner, Lifecycle.State.STARTED) {
            getBottomSheetBehavior()?.state = it
        }

        // Runs after every collector is registered. It restores juzViewModel.sheetState, which
        // goes through sheetCallback when it differs from the current state.
        getBottomSheetBehavior()?.state = juzViewModel.sheetState
    }

    fun scrollToPage(index: Int) {
        val pager = getJuzPagerBinding().pager
        // The pager jumps without animation. If it is already laid out, doOnLayout runs at once:
        // scrollToPage(3) with selectedPageState at 5 ends on page 5, and with selectedPageState
        // null it stays on 3.
        pager.setCurrentItem(index, false)
        // repeat once the pager has been laid out, the first call may be ignored before that; with the page selected by
        // then (an older call's page turned the pager back, and each turn's selection repeated again at the next layout)
        pager.doOnLayout {
            getJuzPagerBinding().pager.setCurrentItem(juzViewModel.selectedPageState.value ?: index, false)
        }
    }

    /**
     * When expanding, the player fades in and the list scrolls to the active verse only after the
     * fade ends, while the header fades out over 200 ms. Collapsing reverses both fades. The state
     * is set only when it differs from the current one.
     */
    internal fun updateSheetState(sheetVisible: Boolean) {
        if (sheetVisible) {
            if (getBottomSheetBehavior()?.state != BottomSheetBehavior.STATE_EXPANDED) {
                getBottomSheetBehavior()?.state = BottomSheetBehavior.STATE_EXPANDED
            }
            getJuzPagerBinding().content.playerBinding.playerContainer.fadeInThen {
                versesViewModel.scrollToActiveVerse()
            }
            getJuzPagerBinding().content.headerBinding.headerContainer.fadeOut(200)
        } else {
            if (getBottomSheetBehavior()?.state != BottomSheetBehavior.STATE_COLLAPSED) {
                getBottomSheetBehavior()?.state = BottomSheetBehavior.STATE_COLLAPSED
            }
            getJuzPagerBinding().content.playerBinding.playerContainer.fadeOut(200)
            getJuzPagerBinding().content.headerBinding.headerContainer.fadeIn(200)
        }
    }
}
