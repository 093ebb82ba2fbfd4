package com.melvanex.quran.presentation.screens.tabs.quran.bookmarks

import app.bookmarks.bookmarksViewModel
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.bookmark.usecase.AddVerseBookmarkUseCase
import app.bookmark.usecase.VerseBookmarkParams
import app.bookmarks.BookmarksViewModel
import app.database.openAppDatabase
import app.quran.model.Verse
import app.repository.BookmarkRepository
import app.repository.LocalOnlyBookmarkRepository
import app.repository.SignedOutAuthRepository
import com.melvanex.quran.data.database.QuranDatabase
import com.melvanex.quran.presentation.MainActivity
import concurrency.CoroutineDispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BookmarksFragmentTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val dispatchers = CoroutineDispatchers()
    private val database: QuranDatabase = openAppDatabase(context)
    private val repository = BookmarkRepository(database.readerDao())
    private val remote = LocalOnlyBookmarkRepository()
    private val auth = SignedOutAuthRepository()
    private val controller = Robolectric.buildActivity(MainActivity::class.java)

    @After
    fun close() {
        if (controller.get().lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) controller.pause()
        controller.stop().destroy()
        database.close()
    }

    private fun viewModel() = bookmarksViewModel(context, dispatchers, database, repository, remote, auth)

    private fun open(): BookmarksFragment {
        val activity = controller.setup().get()
        val fragment = BookmarksFragment()
        // The test's view model, set after the object graph's injection
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
                if (f === fragment) fragment.viewModelFactory = viewModelFactory { initializer { viewModel() } }
            }
        }, false)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    // The Compose content's nodes, once [condition] holds of them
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
        val add = AddVerseBookmarkUseCase(repository, remote, auth, context)
        add(VerseBookmarkParams(Verse(6223, 112, 30, 2, "", "", "", "", ""), "Al-Ikhlas", 1, "Eternal", "read daily"))
        add(VerseBookmarkParams(Verse(6224, 112, 30, 3, "", "", "", "", ""), "Al-Ikhlas", 2, "", ""))
        val fragment = open()
        val bottomNavigation = (fragment.requireActivity() as MainActivity).binding.bottomNavigation

        var nodes = nodes(fragment) { all -> all.any { texts(it).contains("112:3 Al-Ikhlas 3") } }
        val first = texts(row(nodes, "112:2"))
        assertEquals("112:2 Eternal", first.first())
        assertEquals("read daily", first.last())
        assertEquals(View.VISIBLE, bottomNavigation.visibility)

        // A long press starts the selection with that bookmark; a tap then adds another
        row(nodes, "112:2").config[SemanticsActions.OnLongClick].action!!.invoke()
        nodes(fragment) { fragment.viewModel().bookmarksFlow.value.selectedBookmarks == 1 }
        assertEquals(View.GONE, bottomNavigation.visibility)
        nodes = nodes(fragment) { true }
        row(nodes, "112:3").config[SemanticsActions.OnClick].action!!.invoke()
        nodes(fragment) { fragment.viewModel().bookmarksFlow.value.selectedBookmarks == 2 }

        // Leaving the screen leaves the selection
        controller.pause()
        assertEquals(0, fragment.viewModel().bookmarksFlow.value.bookmarks.count { it.isBookmarkSelected })
        assertEquals(false, fragment.viewModel().bookmarksFlow.value.isSelectionEnable)
    }

    private fun BookmarksFragment.viewModel(): BookmarksViewModel =
        androidx.lifecycle.ViewModelProvider(requireActivity(), viewModelFactory)[BookmarksViewModel::class.java]
}
