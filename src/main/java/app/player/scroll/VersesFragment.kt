/*
 * Shows one chapter's verses in a RecyclerView and forwards the adapter's verse actions to a
 * VersesViewModel shared with the parent fragment. The chapter, starting verse, read/listen mode
 * and transliteration flag come from arguments. onCreate asks the view model to load the scroll
 * position, onStart starts player-state observation, and onViewCreated wires the list and collects
 * the view model's flows into the adapter and scrolling. onResume makes this chapter the current
 * one, and onPause stores the reading position taken from the verse nearest the list's centre.
 */
package app.player.scroll

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.dravivo.ScrollListener
import app.dravivo.VersesViewModel
import app.scroll.ScrollPositionHelper
import app.quran.model.Chapter
import app.quran.model.ReadListenType
import app.quran.model.Verse
import app.reminders.BaseFragment
import app.surah.PlaybackViewModel
import app.ui.binding.FastScrollBinding
import app.util2.DimensionUtils.dpToPx
import app.verse.VerseAdapter
import app.verse.VerseListCallbacks
import decoration.SpacingItemDecoration
import kotlinx.coroutines.launch
import flows.collectWithLifecycle
import com.melvanex.quran.R
import display.QuranDisplaySettings as QuranSettings
import recycler.findCenterPosition
import recycler.whenLayout

class VersesFragment : BaseFragment<FastScrollBinding>(FastScrollBinding::inflate), VerseListCallbacks {
    /**
     * These are fragment arguments read through the args delegate. chapter is internal so other
     * classes in the module that receive this fragment can read it.
     */
    internal val chapter: Chapter by args()
    private val selectedVerse: Int by args()
    private val readListenType: ReadListenType by args()
    private val showTransliterationText: Boolean by args()
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * The view model is scoped to the parent fragment, so fragments under the same parent share
     * one instance. viewModelFactory must be set before the first access.
     */
    internal val viewModel: VersesViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { viewModelFactory }
    )
    /**
     * This view model is built through the provider lambdas with the same factory, so it also
     * needs viewModelFactory set before first use.
     */
    private val playbackViewModel: PlaybackViewModel by createViewModelLazy(
        PlaybackViewModel::class, ActivityProviderLambda(this)::invoke, DeferredProviderLambda(this)::invoke
    ) { viewModelFactory }
    /**
     * The adapter is built lazily once per fragment, so it outlives individual views.
     * onDestroyView detaches it from the list and clears its listener.
     */
    internal val adapter by lazy {
        VerseAdapter(showTransliterationText).apply { listener = this@VersesFragment }
    }

    override fun onPlayClick(verse: Verse) {
        viewModel.onPlayClick(verse)
    }

    override fun onVerseSelected(verse: Verse) {
        viewModel.onVerseSelected(verse)
    }

    override fun onBookmarkClick(verse: Verse) {
        viewModel.onBookmarkClick(verse)
    }

    override fun onShareClick(verse: Verse) {
        viewModel.onShareClick(verse)
    }

    override fun onCopyClick(verse: Verse) {
        viewModel.onCopyClick(verse)
    }

    override fun onRepeat(verse: Verse) {
        viewModel.onRepeat(verse)
    }

    override fun onScrollRequested(position: Int) {
        lifecycleScope.launch {
            binding.scrollRoot.recyclerView.scrollToPosition(position)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Debug logging for fragment arguments
        Log.d("SCROLL_DEBUG", "[FRAGMENT] onCreate called, args: chapterId=${chapter.id}, initialSelectedVerse=$selectedVerse, readListenType=$readListenType")

        // Load the initial verse
        viewModel.loadScrollPosition(chapter.id, selectedVerse, readListenType)
    }

    override fun onDestroyView() {
        // On tablets the verse scroller's chapter position is reset to -1, undoing the chapter id
        // that onResume wrote.
        if (resources.getBoolean(R.bool.isTablet)) {
            playbackViewModel.verseScroller.chapterPosition = -1
        }
        // Clearing the listener and the list's adapter drops references back to this fragment and
        // its old view, while the lazily kept adapter survives.
        adapter.listener = null
        binding.scrollRoot.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onPause() {
        // runCatching keeps any failure while saving from stopping super.onPause.
        runCatching {
            viewModel.saveLastReadPosition(chapter.id)
            // With an empty list there is no centre item, so only the chapter-level save above
            // happens.
            adapter.currentList.takeIf { it.isNotEmpty() }?.run {
                val position = binding.scrollRoot.recyclerView.findCenterPosition()
                if (position != RecyclerView.NO_POSITION) {
                    viewModel.updatePlayerSelectedView(position)
                    // The list can hold items that are not Verse, so the loop walks forward from
                    // the centre to the first Verse. For example, a non-verse item at 4 followed
                    // by a verse at 5 reports that verse with index 5.
                    var verse = adapter.currentList[position]
                    var verseIndex = position
                    while (verse !is Verse) {
                        verse = adapter.currentList[++verseIndex]
                    }
                    viewModel.onVerseClicked(verse, ReadListenType.READ, chapter, verseIndex, showTransliterationText)
                }
            }
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        Log.d("SCROLL_DEBUG", "[FRAGMENT] onResume")
        viewModel.chapterState.setChapter(chapter)
        playbackViewModel.verseScroller.chapterPosition = chapter.id
    }

    override fun onStart() {
        viewModel.observePlayerState()
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d("SCROLL_DEBUG", "[FRAGMENT] onViewCreated")

        // Setup adapter
        adapter.listener = this
        binding.scrollRoot.recyclerView.apply {
            adapter = this@VersesFragment.adapter
            itemAnimator = null
            addItemDecoration(SpacingItemDecoration(dpToPx(24)))
            addOnScrollListener(ScrollListener(this@VersesFragment))
            ScrollPositionHelper.observeScrollPosition(this) { position ->
                viewModel.onScrollPosition { VerseScrollCheckCoroutine(this@VersesFragment, position)(this) }
            }

            // The pending scroll intent is applied from whenLayout, so it acts on the list after
            // layout rather than on an empty one.
            whenLayout {
                viewModel.performScrollToIntent()
            }
        }

        // Collect player state
        viewModel.playerSelectedVerse.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) { PlayerSelectedLogger(it)() }

        // Collect verses data
        viewModel.chapterVerses.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) { chapterVerses ->
            ChapterVersesCollector(chapterVerses, this)()
        }

        // Collect playback state
        viewModel.playbackState.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.RESUMED) {
            // Playback highlighting and scroll-to requests are collected only while RESUMED, while
            // the other flows here are collected from STARTED.
            adapter.setCurrentVerse(it.verse?.id)
        }

        viewModel.scrollToVerses.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.RESUMED) {
            ScrollToVersesCollector(it, this)()
        }

        viewModel.settings.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED, ::notifyAdapter)

        viewModel.verseState.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) {
            adapter.updateState(it)
        }

        viewModel.playerVerse.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) {
            PlayerVerseCollector(this)(it)
        }

        observeSelection()
    }

    private fun notifyAdapter(settings: QuranSettings) {
        adapter.setVerseSettings(settings)
    }

    // The verse that the user selected is marked in the list.
    private fun observeSelection() {
        viewModel.selectedVerse.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) {
            adapter.setSelectedVerse(it?.id)
        }
    }
}
