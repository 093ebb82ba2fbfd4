/*
 * Shows one juz's verses in a RecyclerView and passes list, scroll and lifecycle events to
 * VersesViewModel. onCreate reads the juz, the starting verse id and the read/listen mode from the
 * arguments written by newInstance, and starts loading. onViewCreated sets up the list, then
 * collects the view model's flows, each only while the view is at least STARTED or RESUMED. Drags,
 * scroll deltas and verse taps go to the view model, which sends back positions to scroll to. On
 * tablets, the activity-wide JuzViewModel gets page requests on resume and on view destruction,
 * and onPause stores progress and the read position.
 */
package app.dravivo

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FastScrollBinding as FragmentPartverseBinding
import decoration.SpacingItemDecoration
import flows.collectWithLifecycle as launchWithScope
import com.melvanex.quran.R
import display.QuranDisplaySettings as QuranSettings
import juz.ui.JuzViewModel
import app.quran.model.PartJuz
import app.quran.model.ReadListenType
import app.quran.model.Verse
import app.quran.model.VerseItem
import app.reminders.BaseFragment
import app.juz.ui.handleSheetDirection
import com.melvanex.quran.presentation.screens.versespager.juz.JuzPagerFragment
import com.melvanex.quran.extensions.android.Direction
import app.scroll.ScrollPositionHelper
import app.util2.DimensionUtils
import app.verse.VerseAdapter
import app.verse.VerseListCallbacks
import android.os.Bundle
import android.util.Log
import android.view.View
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VersesFragment :
    BaseFragment<FragmentPartverseBinding>(FragmentPartverseBinding::inflate),
    VerseListCallbacks {

    /**
     * This view model is scoped to the fragment, while juzViewModel is scoped to the activity and
     * so shared with the pager. Both are built by stateHolder.
     */
    internal val viewModel: VersesViewModel by viewModels { stateHolder }
    private val juzViewModel: JuzViewModel by activityViewModels { stateHolder }
    /**
     * The cast throws if the argument is missing or of another type; the lazy read first happens
     * in onCreate.
     */
    private val part by lazy { arguments?.getSerializable(ARG_PART_JUZ) as PartJuz }
    private val adapter by lazy {
        VerseAdapter(
            DiffHelper(),
            this
        )
    }

    override fun onPlayAudio(verse: Verse) = viewModel.onPlayAudio(verse)
    override fun onSelectVerse(verse: Verse) = viewModel.onSelectVerse(verse)
    override fun onBookmark(verse: Verse) = viewModel.onBookmark(verse)
    override fun onShare(verse: Verse) = viewModel.onShare(verse)
    override fun onRepeat(verse: Verse) = viewModel.onRepeat(verse)
    override fun onCopyClick(verse: Verse) = viewModel.onCopyClick(verse)
    /**
     * The position reaches the view model after a 20 ms delay. The coroutine runs on the
     * fragment's lifecycleScope, so it is dropped if the fragment is destroyed first.
     */
    override fun onVerseClicked(position: Int) {
        lifecycleScope.launch {
            delay(20)
            viewModel.onManualScroll(position)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val partId = part.partId
        // Despite its key name, this holds the selected verse id that newInstance stores, where 0
        // means none.
        val selectedJuzId = requireArguments().getInt("ARG_SELECTED_JUZ_ID")
        val showPlayer = ReadListenType.fromValue(requireArguments().getInt("ARG_SHOW_PLAYER"))
        VersesViewModel.logDebug(
            "INITIAL_VERSE",
            "Called with partId=$partId, selectedVerseId=$selectedJuzId, readListenType=$showPlayer"
        )
        viewModel.initializeVerses(partId, selectedJuzId, showPlayer)
    }

    /**
     * This must be assigned before viewModel or juzViewModel is first read, which happens in
     * onCreate; otherwise the lateinit access throws.
     */
    lateinit var stateHolder: ViewModelProvider.Factory

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.scrollRoot.recyclerView.apply {
            // With no item animator, row changes from list submissions appear without animation.
            itemAnimator = null
            val spacing = DimensionUtils.dpToPx(24)
            addItemDecoration(
                SpacingItemDecoration(spacing)
            )
            adapter = this@VersesFragment.adapter
            addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(
                        recyclerView: RecyclerView,
                        newState: Int
                    ) {
                        // Only the start of a drag and the return to idle are reported;
                        // SCROLL_STATE_SETTLING is ignored.
                        when (newState) {
                            RecyclerView.SCROLL_STATE_DRAGGING -> {
                                viewModel.onUserScrollInitiated()
                            }

                            RecyclerView.SCROLL_STATE_IDLE -> {
                                viewModel.onUserScrollStopped()
                            }
                        }
                    }

                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // Horizontal-only or zero moves are skipped. A positive dy, such as 12,
                        // means DOWN and a negative one means UP; each event launches its own
                        // coroutine.
                        if (dy == 0) return
                        val direction = if (dy > 0) Direction.DOWN else Direction.UP
                        lifecycleScope.launch {
                            DirectionEmitter(viewModel, direction)()
                            // the juz pager's sheet follows the page's scrolling (its header shown again on scrolling up)
                            (parentFragment as? JuzPagerFragment)?.let { handleSheetDirection(direction, it) }
                        }
                    }
                }
            )
            // Each reported position is handed to the view model as a DelayedScrollCheck action
            // bound to this fragment.
            ScrollPositionHelper.observeScrollPosition(this) { position ->
                viewModel.onScrollPosition { with(DelayedScrollCheck(this@VersesFragment, position)) { run() } }
            }
        }
        viewModel.versesState.launchWithScope(viewLifecycleOwner, Lifecycle.State.STARTED) {
            Log.d("SCROLL_DEBUG", "[FRAGMENT] Verses state: $it")
        }
        viewModel.scrollEvents.launchWithScope(viewLifecycleOwner, Lifecycle.State.STARTED) { index ->
            scrollToPosition(index)
        }
        // Audio scrolls, list updates and selection resets are collected only while RESUMED,
        // whereas the other flows are collected from STARTED.
        viewModel.audioScrollEvents.launchWithScope(viewLifecycleOwner, Lifecycle.State.RESUMED) {
            viewModel.onAudioScroll(it)
        }

        viewModel.verses.launchWithScope(viewLifecycleOwner, Lifecycle.State.RESUMED) { verses ->
            adapter.submitList(verses)
        }
        viewModel.quranSettings.launchWithScope(viewLifecycleOwner, Lifecycle.State.STARTED, ::notifyAdapter)

        viewModel.playingVerse.launchWithScope(viewLifecycleOwner, Lifecycle.State.STARTED) {
            juzViewModel.updatePlayingVerse(it)
        }
        // Submitting null empties the list shown.
        viewModel.clearEvents.launchWithScope(viewLifecycleOwner, Lifecycle.State.STARTED) {
            adapter.submitList(null)
        }
        // Selected verses are unmarked in place on the old list's own objects, and non-verse items
        // are copied over unchanged.
        viewModel.selectionResetEvents.launchWithScope(viewLifecycleOwner, Lifecycle.State.RESUMED) {
            val updatedList = mutableListOf<VerseItem>()
            for (verse in it.oldList) {
                when (verse) {
                    is Verse -> {
                        if (verse.selected) verse.selected = false
                    }

                    else -> verse
                }
                updatedList.add(verse)
            }
            // Clearing first means the updated list is shown in full rather than diffed against
            // the same, already mutated objects.
            adapter.submitList(null)
            adapter.submitList(updatedList)
        }
        // Runs after the adapter is attached, so the settings, playing verse and selected verse
        // flows feed a live adapter.
        onViewsReady()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only on tablets: the -1 request pairs with the part id requested in onResume.
        if (resources.getBoolean(R.bool.isTablet)) {
            juzViewModel.pageRequests.request(-1)
        }
    }

    override fun onPause() {
        try {
            // Progress is saved before the position lookup, so it is stored even when the list is
            // empty or the lookup fails; every exception in this block is swallowed.
            viewModel.savePartProgress(part.partId)
            val currentList = adapter.currentList
            if (currentList.isNotEmpty()) {
                val scrollRoot = binding.scrollRoot
                var position =
                    (ScrollPositionHelper.currentPosition(scrollRoot.recyclerView))

                // The raw position, which may be a non-verse row, is what is reported as a manual
                // scroll. The saved read position is the first verse at or after it, with the
                // index advanced to match.
                if (position != RecyclerView.NO_POSITION) {
                    var item = adapter.currentList[position]
                    viewModel.onManualScroll(position)
                    // Advance past non-verse items (e.g. headers) to the next verse
                    while (item !is Verse) {
                        position++
                        item = adapter.currentList[position]
                    }
                    viewModel.saveReadPosition(item, position, ReadListenType.READ)
                }
            }
        } catch (th: Throwable) {
        }
        // super.onPause runs only after the state has been stored.
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.updatePart(part)
        if (resources.getBoolean(R.bool.isTablet)) {
            juzViewModel.pageRequests.request(part.partId)
        }
    }

    override fun onStart() {

        // The view model is notified before the base class's onStart runs.
        viewModel.onScreenStarted()
        super.onStart()
    }

    private fun notifyAdapter(settings: QuranSettings) {
        // The settings value itself is unused; every row is rebound so it picks up the settings
        // passed by onViewsReady's collector.
        adapter.notifyDataSetChanged()
    }

    private fun scrollToPosition(index: Int) {
        if (index == RecyclerView.NO_POSITION) {
            Log.d("SCROLL_DEBUG", "[FRAGMENT] Cannot scroll to NO_POSITION")

            return
        }

        val layoutManager = binding.scrollRoot.recyclerView.layoutManager
        var manager = layoutManager as LinearLayoutManager
        var firstVisible = manager.findFirstVisibleItemPosition()
        var lastVisible = manager.findLastVisibleItemPosition()
        Log.d("SCROLL_DEBUG", "[FRAGMENT] Current visible range: $firstVisible to $lastVisible")
        // Only indexes strictly inside the visible range are skipped. With rows 3 to 9 visible, 4
        // to 8 do not scroll, while 3 and 9 still scroll.
        if (index > firstVisible && index < lastVisible) {
            Log.d("SCROLL_DEBUG", "[FRAGMENT] Position $index is already visible, not scrolling")

            return
        }
        Log.d("SCROLL_DEBUG", "[FRAGMENT] Position $index is outside visible range, scrolling")

        manager.scrollToPosition(index)
    }

    // The rows show the reader settings, the verse that plays and the one selected.
    private fun onViewsReady() {
        viewModel.quranSettings.launchWithScope(viewLifecycleOwner, Lifecycle.State.STARTED) { adapter.setVerseSettings(it) }
        // A null verse passes a null id to the adapter.
        viewModel.playerVerse.launchWithScope(viewLifecycleOwner, Lifecycle.State.STARTED) { adapter.setCurrentVerse(it?.id) }
        viewModel.selectedVerse.launchWithScope(viewLifecycleOwner, Lifecycle.State.STARTED) { adapter.setSelectedVerse(it?.id) }
    }

    companion object {
        const val ARG_PART_JUZ = "ARG_PART"

        // A juz's page of the juz pager (app.juz.ui.JuzPagerAdapter): the juz, the verse to show first (its id;
        // 0: none) and whether it is read or listened to.
        fun newInstance(part: PartJuz, selectedVerseId: Int, readListenType: ReadListenType) = VersesFragment().apply {
            // onCreate reads these back; the stored readListenType.value is turned back into the
            // type by ReadListenType.fromValue.
            arguments = Bundle().apply {
                putSerializable(ARG_PART_JUZ, part)
                putInt("ARG_SELECTED_JUZ_ID", selectedVerseId)
                putInt("ARG_SHOW_PLAYER", readListenType.value)
            }
        }
    }
}
