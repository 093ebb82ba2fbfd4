/*
 * the Discover screen: it binds the view model's flows to a list page, a detail page, a web page,
 * a slider panel, a prayers page and a calendar page. It also forwards clicks and scrolls back to
 * the view model. Adapters are created lazily on first use. onViewCreated subscribes every flow
 * and then calls load. Page visibility goes through showPage, list width through expandList, and
 * the switch between the link list and the web page through showItems.
 */
package com.melvanex.quran.presentation.screens.tabs.discover.discovertablet

import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.webkit.WebSettings
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import articles.ArticleListAdapter
import app.reminders.BaseFragment
import app.statistics.StatisticPagerAdapter
import com.melvanex.quran.R
import common.PageState
import app.util.AppHelpers
import app.discover2.CalendarRepositoryFetcher
import app.discover2.DiscoverViewModel
import app.discover2.LayoutResult
import app.discover2.SelectItemById
import app.discover2.ArticleListCollector
import app.discover2.HeaderCollector
import app.discover2.SubmitListCollector
import app.discover2.SubmitSecondList
import app.discover2.SubmitTopList
import databinding.FragmentDiscoverTabletBinding
import dictionary.DictionaryUi
import discover.DiscoverPage
import extensions.animateWidthTo
import extensions.animateWidthWithEnd
import extensions.dp
import extensions.fadeIn
import extensions.fadeOut
import extensions.setOnClickHandler
import headers.HeaderAdapter
import javax.inject.Inject
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.linkadapter.ColorAdapter
import app.linkadapter.ColorListener
import app.linkadapter.DismissCallback
import app.linkadapter.LinkAdapter
import decoration2.MonthAdapter
import app.discover.prayers.adapter.PrayersAdapter
import slider.SliderAdapter
import web.DiscoverWebViewClient
import utils.resolveColor

/**
 * the fragment is its own listener for colorAdapter and its own callback for linkAdapter, so both
 * onColorSelected and onColorPicked arrive here.
 */
class DiscoverTabletFragment :
    BaseFragment<FragmentDiscoverTabletBinding>(FragmentDiscoverTabletBinding::inflate),
    ColorListener, DismissCallback {

    /**
     * the factory must be injected before viewModel is first read, because the viewModels lambda
     * only reads it then.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    val viewModel: DiscoverViewModel by viewModels { viewModelFactory }

    private val displayMetrics by lazy { resources.displayMetrics }
    val articleAdapter by lazy { ArticleListAdapter().also { it.fragment = this } }
    /**
     * a header click does two things: it hands the name and id to handleAction, then runs
     * LayoutResult in viewModelScope, which keeps running after this view is gone.
     */
    val headerAdapter by lazy {
        HeaderAdapter { id, name ->
            viewModel.handleAction(CalendarRepositoryFetcher(name, id))
            viewModel.viewModelScope.launch { LayoutResult(viewModel, id, name)() }
        }
    }
    private val sliderAdapter by lazy { SliderAdapter { name, index -> viewModel.selectSlot(name, index) } }
    val colorAdapter by lazy { ColorAdapter().apply { listener = this@DiscoverTabletFragment } }
    val linkAdapter by lazy { LinkAdapter().apply { callback = this@DiscoverTabletFragment } }
    val prayersAdapter by lazy { PrayersAdapter() }
    private val monthAdapter by lazy { MonthAdapter() }
    private val scrollListener by lazy {
        View.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            viewModel.onScrollChanged(scrollY, oldScrollY)
        }
    }

    /**
     * each of the five pages is shown only when state equals its DiscoverPage value, so at most
     * one is visible; any other state hides them all.
     */
    fun showPage(state: PageState): Unit = with(binding) {
        detailPage.root.visibility = if (state == DiscoverPage.DETAIL) View.VISIBLE else View.GONE
        panel.root.visibility = if (state == DiscoverPage.PANEL) View.VISIBLE else View.GONE
        listPage.root.visibility = if (state == DiscoverPage.LIST) View.VISIBLE else View.GONE
        progressPage.root.visibility = if (state == DiscoverPage.PROGRESS) View.VISIBLE else View.GONE
        calendarPage.root.visibility = if (state == DiscoverPage.CALENDAR) View.VISIBLE else View.GONE
    }

    /**
     * on tablets the collapsed width is a fixed 415dp; elsewhere it is half the screen, e.g. a
     * 1080px-wide screen collapses to 540px. Expanded always means the full screen width.
     */
    fun expandList(expanded: Boolean) {
        val isTablet = resources.getBoolean(R.bool.isTablet)
        if (isTablet) {
            // the end action is empty, so nothing runs after the animation.
            binding.listContainer.animateWidthWithEnd(
                if (expanded) displayMetrics.widthPixels else 415.dp()
            ) {}
        } else {
            binding.listContainer.animateWidthTo(
                if (expanded) displayMetrics.widthPixels else displayMetrics.widthPixels / 2
            )
        }
    }

    override fun onColorSelected(dictionaryUi: DictionaryUi) {
        // index is the first linkAdapter item whose text matches; break stops at that first match.
        var index = -1
        val items = linkAdapter.currentList
        for ((i, item) in items.withIndex()) {
            if (item.text == dictionaryUi.text) {
                index = i
                break
            }
        }
        // offset -1 places the item's top one pixel above the list's start. The scroll-change
        // listener is detached between the two identical calls, so the second jump never reaches
        // onScrollChanged.
        binding.listPage.recyclerView.also { rv ->
            (rv.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, -1)
            rv.setOnScrollChangeListener(null)
            (rv.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, -1)
        }
        // selectItem runs in viewModelScope, after the scroll has been requested.
        viewModel.viewModelScope.launch {
            viewModel.selectItem(dictionaryUi)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // every flow here is collected only while the view lifecycle is at least STARTED.
            // Collection stops below that state and resumes on the next start, and it is cancelled
            // when the view is destroyed.
            viewModel.isReaderVisible.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).onEach {
                reader.isVisible = it
            }.launchIn(viewLifecycleOwner.lifecycleScope)

            viewModel.listPosition.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).onEach {
                listPage.recyclerView.scrollToPosition(it)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

            // a new ArticleListCollector is built for each emission.
            viewModel.articles.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).onEach {
                ArticleListCollector(this@DiscoverTabletFragment).emit(it)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

            viewModel.subCategoryEvents.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).onEach {
                // after the new headers are handed over, the detail list returns to its first row.
                HeaderCollector(this@DiscoverTabletFragment, this).emit(it)
                detailPage.recyclerView.scrollToPosition(0)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

            viewModel.openUrlEvent.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).onEach {
                // each URL opens the web page with the back button shown.
                showItems(it, true)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

            viewModel.sliderItems.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).onEach {
                sliderAdapter.submitList(it)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

            viewModel.colors.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).onEach {
                SubmitTopList(this@DiscoverTabletFragment)(it)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

            // 18sp is converted to pixels with the system metrics, not the fragment's resources,
            // then truncated to a whole pixel, e.g. 18 × 2.625 = 47.25 becomes 47px.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                18f,
                Resources.getSystem().displayMetrics
            ).toInt().toFloat())

            // unlike the others, this is LiveData observed with viewLifecycleOwner.
            viewModel.isTitleVisible.observe(viewLifecycleOwner, Observer {
                titleView.isVisible = it
            })

            viewModel.links.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).onEach {
                // a new link list always starts scrolled to the top.
                SubmitSecondList(this@DiscoverTabletFragment)(it)
                listPage.recyclerView.scrollToPosition(0)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

            viewModel.currentPage.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).onEach {
                showPage(it)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

            viewModel.prayersState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).onEach {
                SubmitListCollector(this@DiscoverTabletFragment)(it)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

            viewModel.isListExpanded.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).onEach {
                expandList(it)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

            // the month header is returned to its start after every new list.
            viewModel.months.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).onEach {
                monthAdapter.submitList(it)
                calendarPage.header.scrollToPosition(0)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

            // the calendar's months, each a page (CalendarMonthFragment) that hands its holidays to months above; set up
            // at this month once the pager has a width (its first layout, as the categories' pane narrows, has none)
            viewModel.monthsFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).onEach { (months, index) ->
                calendarPage.pager.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        // a zero-width layout (right == left) is skipped and the listener stays
                        // attached.
                        if (right == left) return
                        v.removeOnLayoutChangeListener(this)
                        // the adapter is only ever set once, so months from later emissions are
                        // dropped, though each emission still adds a listener that removes itself.
                        if (calendarPage.pager.adapter != null) return
                        // two pages on each side are kept alive; setCurrentItem without smooth
                        // scroll jumps straight to index.
                        calendarPage.pager.offscreenPageLimit = 2
                        calendarPage.pager.adapter = StatisticPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, months)
                        calendarPage.pager.setCurrentItem(index, false)
                    }
                })
            }.launchIn(viewLifecycleOwner.lifecycleScope)

            // the network coming up loads the categories, the names and the prayers (discoverStartupAction)
            viewModel.internetStatus.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .launchIn(viewLifecycleOwner.lifecycleScope)

            // closing the detail goes through the same path as the close button.
            viewModel.closeDetailEvent.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).onEach {
                showItems(null, false)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

            viewModel.selectedText.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).onEach { text ->
                val index = linkAdapter.currentList.indexOfFirst { item -> item.text == text }
                if (index < 0) return@onEach
                listPage.recyclerView.also { rv ->
                    (rv.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, -1)
                    rv.setOnScrollChangeListener(null)
                    (rv.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, -1)
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

            viewModel.scrollToTopEvent.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).onEach {
                // scrollToTopEvent resets page.header to (0, 0).
                page.header.scrollTo(0, 0)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

            viewModel.isPanelListVisible.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).onEach {
                panel.recyclerView.isVisible = it
            }.launchIn(viewLifecycleOwner.lifecycleScope)

            detailPage.closeButton.setOnClickHandler { showItems(null, false) }
            // scrolls of the web page's header report to onScrollChanged, as the link list does.
            page.header.setOnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
                viewModel.onScrollChanged(scrollY, oldScrollY)
            }
            with(listPage.recyclerView) {
                setOnScrollChangeListener(scrollListener)
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    // the letter of the first entry shown is marked
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // the position is -1 when nothing is visible; otherwise the first visible
                        // entry's letterId is selected.
                        val first = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                        if (first >= 0) SelectItemById(viewModel, linkAdapter.currentList[first].letterId)()
                    }
                })
            }
            reader.setAdapter(articleAdapter)
            panel.recyclerView.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = sliderAdapter
            }
            detailPage.recyclerView.adapter = headerAdapter
            listPage.header.adapter = colorAdapter
            // the color header is a grid of 13 columns.
            listPage.header.layoutManager = GridLayoutManager(requireContext(), 13)
            listPage.recyclerView.adapter = linkAdapter
            progressPage.recyclerView.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = prayersAdapter
            }
            calendarPage.header.adapter = monthAdapter
            page.apply {
                // both font sizes are 14. The wide viewport is off and NORMAL layout is used, so
                // pages keep their own widths instead of being reflowed.
                webView.settings.run {
                    setDefaultFixedFontSize(14)
                    defaultFontSize = 14
                    useWideViewPort = false
                    layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
                }
                // the web view takes the theme's colorBackground, so no contrasting block appears
                // before a page draws.
                webView.setBackgroundColor(requireContext().resolveColor(android.R.attr.colorBackground))
                webView.webViewClient = DiscoverWebViewClient(this@DiscoverTabletFragment, this)
            }
            // load runs in viewModelScope on every onViewCreated, so a recreated view loads again.
            viewModel.viewModelScope.launch {
                viewModel.load()
            }
        }
    }

    /**
     * a picked color and theme open the full options screen with the tab back arrow.
     */
    override fun onColorPicked(color: Int, theme: Int) {
        findNavController().navigate(
            AppHelpers.createFullOptions(color, theme, showTabArrowBack = true)
        )
    }

    /**
     * canBack true opens the web page over the link list and false closes it. The back button and
     * the header always take opposite visibilities.
     */
    fun showItems(text: String?, canBack: Boolean): Unit = with(binding) {
        detailPage.backButton?.visibility = if (canBack) View.VISIBLE else View.GONE
        detailPage.header?.visibility = if (canBack) View.GONE else View.VISIBLE
        val isTablet = resources.getBoolean(R.bool.isTablet)
        // on tablets the detail list is linear while the web page is open and a two-column grid
        // when it is closed. Each manager is replaced only if the current one is of the other
        // kind.
        if (isTablet) {
            if (detailPage.recyclerView.layoutManager is GridLayoutManager && canBack) {
                detailPage.recyclerView.layoutManager = LinearLayoutManager(requireContext())
            }
            val condition = detailPage.recyclerView.layoutManager !is GridLayoutManager
            if (condition && !canBack) {
                detailPage.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
            }
        }
        // the page widens to the root width minus 350dp, e.g. 2000 − 700 = 1300px at density 2.
        // The URL loads only after that animation ends, and only when text isn't null. The list
        // narrows to 1px.
        if (canBack) {
            listContainer.fadeOut(50L)
            page.root.fadeIn(50L)
            page.root.animateWidthWithEnd(
                root.width - 350.dp()
            ) {
                text?.let { page.webView.loadUrl(it) }
            }
            listContainer.animateWidthTo(1)
        } else {
            // about:blank clears the last page before the web view shrinks to 1px and the list
            // comes back.
            page.webView.loadUrl("about:blank")
            listContainer.fadeIn(50L)
            page.root.fadeOut(50L)
            page.root.animateWidthTo(1)
        }
    }
}
