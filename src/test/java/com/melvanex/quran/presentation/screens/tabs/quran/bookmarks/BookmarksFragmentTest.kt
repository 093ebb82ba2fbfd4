package com.melvanex.quran.presentation.screens.tabs.quran.bookmarks

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.bookmark.usecase.AddVerseBookmarkUseCase
import app.bookmark.usecase.VerseBookmarkParams
import app.quran.model.Verse
import app.repository.AuthRepository
import app.repository.BookmarkRepository
import app.repository.RemoteBookmarkRepository
import com.melvanex.quran.R
import com.melvanex.quran.presentation.App
import com.melvanex.quran.presentation.MainActivity
import com.melvanex.quran.presentation.awaitValue
import com.melvanex.quran.presentation.idleUntil
import com.melvanex.quran.presentation.mediaplayer.service.boundPlaybackService
import com.melvanex.quran.presentation.openScreen
import com.melvanex.quran.presentation.screens.tabs.quran.QuranFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The bookmarks page, its tab chosen on the Quran tab opened from MainActivity. */
fun openBookmarksPage(): BookmarksFragment {
    val tab = openScreen<QuranFragment>(R.id.quranFragment)
    tab.binding.content.tabLayout.getTabAt(2)!!.select()
    return awaitValue { tab.childFragmentManager.fragments.filterIsInstance<BookmarksFragment>().singleOrNull()?.takeIf { it.isResumed } }
}

// The bookmarks page of the Quran tab, opened from MainActivity: the bookmarks listed, a long press selects.
@RunWith(RobolectricTestRunner::class)
class BookmarksFragmentTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    // The app's parts as its object graph makes them
    private val component = (context as App).component
    // The tab's player connects to the session service, as the system binds it
    private val service = boundPlaybackService(context)

    @After
    fun close() {
        service.destroy()
    }

    // The Compose content's nodes, once [condition] holds of them (its frames need the clock to move)
    private fun nodes(fragment: BookmarksFragment, condition: (List<SemanticsNode>) -> Boolean): List<SemanticsNode> {
        val host = fragment.requireBinding().secondCompose
        var nodes = emptyList<SemanticsNode>()
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            val root = (host as ViewGroup).getChildAt(0) as? ViewRootForTest
            nodes = root?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = true).orEmpty()
            if (condition(nodes)) return nodes
            Thread.sleep(10)
        }
        throw AssertionError("the list didn't get there: ${nodes.map { texts(it) }}")
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun row(nodes: List<SemanticsNode>, text: String): SemanticsNode =
        nodes.first { node -> texts(node).any { it.startsWith(text) } && node.config.getOrNull(SemanticsActions.OnClick) != null }

    @Test
    fun theBookmarksAreListedAndALongPressSelectsThemWhileTheBottomNavigationHides() = runBlocking {
        val add = AddVerseBookmarkUseCase(
            component.chapterRepositoryProvider.get() as BookmarkRepository,
            component.appSettingsProvider.get() as RemoteBookmarkRepository,
            component.dataStoreProvider.get() as AuthRepository,
            context,
        )
        add(VerseBookmarkParams(Verse(6223, 112, 30, 2, "", "", "", "", ""), "Al-Ikhlas", 1, "Eternal", "read daily"))
        add(VerseBookmarkParams(Verse(6224, 112, 30, 3, "", "", "", "", ""), "Al-Ikhlas", 2, "", ""))
        val fragment = openBookmarksPage()
        val bottomNavigation = (fragment.requireActivity() as MainActivity).binding.bottomNavigation

        var nodes = nodes(fragment) { all -> all.any { texts(it).contains("112:3 Al-Ikhlas 3") } }
        val first = texts(row(nodes, "112:2"))
        assertEquals("112:2 Eternal", first.first())
        assertEquals("read daily", first.last())
        assertEquals(View.VISIBLE, bottomNavigation.visibility)

        // A long press starts the selection with that bookmark; a tap then adds another
        row(nodes, "112:2").config[SemanticsActions.OnLongClick].action!!.invoke()
        nodes(fragment) { fragment.viewModel.bookmarksFlow.value.selectedBookmarks == 1 }
        assertEquals(View.GONE, bottomNavigation.visibility)
        nodes = nodes(fragment) { true }
        row(nodes, "112:3").config[SemanticsActions.OnClick].action!!.invoke()
        nodes(fragment) { fragment.viewModel.bookmarksFlow.value.selectedBookmarks == 2 }

        // Leaving the page (the surahs' tab chosen) leaves the selection
        (fragment.parentFragment as QuranFragment).binding.content.tabLayout.getTabAt(0)!!.select()
        idleUntil { !fragment.isResumed }
        assertEquals(0, fragment.viewModel.bookmarksFlow.value.bookmarks.count { it.isBookmarkSelected })
        assertEquals(false, fragment.viewModel.bookmarksFlow.value.isSelectionEnable)
    }
}
