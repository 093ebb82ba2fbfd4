/*
 * Robolectric tests of the Quran tab's bookmarks page, driven through MainActivity. Bookmarks are
 * made either by tapping a verse's bookmark button in the reader or by calling the add use case
 * directly, and the page's Compose list is then read through its merged semantics tree. The nodes
 * helper steps the main looper until a condition on those nodes holds, and texts and row find a
 * row by the start of its text. Note, copy and delete are checked through a dialog fragment,
 * confirm dialogs, the clipboard and the rows left. A long press starts a selection, which hides
 * the bottom navigation until the page is left.
 */
package com.melvanex.quran.presentation.screens.tabs.quran.bookmarks

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.DialogFragment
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
import com.melvanex.quran.presentation.screens.tabs.quran.openSurah
import com.melvanex.quran.presentation.screens.tabs.quran.quranTab
import com.melvanex.quran.presentation.screens.tabs.quran.verseRow
import com.melvanex.quran.presentation.shownScreen
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The bookmarks page, its tab chosen on the Quran tab opened from MainActivity. */
fun openBookmarksPage(): BookmarksFragment {
    val tab = openScreen<QuranFragment>(R.id.quranFragment)
    // Index 2 of the tab layout is the bookmarks page, the same index the tests below select.
    tab.binding.content.tabLayout.getTabAt(2)!!.select()
    // Right after the select, the child fragment may be missing or not yet resumed, so awaitValue
    // polls until exactly one resumed BookmarksFragment exists; zero or several give null from
    // singleOrNull.
    return awaitValue { tab.childFragmentManager.fragments.filterIsInstance<BookmarksFragment>().singleOrNull()?.takeIf { it.isResumed } }
}

// The bookmarks page of the Quran tab, opened from MainActivity: the bookmarks made in the reader listed, a row's
// options (note, copy, delete); a long press selects.
@RunWith(RobolectricTestRunner::class)
class BookmarksFragmentTest {
    /**
     * The Robolectric application, which the second test casts to App to reach the component its
     * use case is built from.
     */
    private val context: Context = RuntimeEnvironment.getApplication()
    // The app's parts as its object graph makes them
    private val component = (context as App).component
    // The tab's player connects to the session service, as the system binds it
    private val service = boundPlaybackService(context)

    @After
    fun close() {
        // The bound service is destroyed after each test so it does not carry into the next one.
        service.destroy()
    }

    // The Compose content's nodes, once [condition] holds of them (its frames need the clock to move)
    private fun nodes(fragment: BookmarksFragment, condition: (List<SemanticsNode>) -> Boolean): List<SemanticsNode> {
        // The Compose host in the page's binding; its first child is read as the view root that
        // owns the semantics tree.
        val host = fragment.requireBinding().secondCompose
        var nodes = emptyList<SemanticsNode>()
        // At most 300 tries, each moving the looper clock 20 ms, so about 6 s of looper time and 3
        // s of real sleep pass before the failure below.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // Before the first composition the cast gives null and the list stays empty, so the
            // condition is checked again on the next turn.
            val root = (host as ViewGroup).getChildAt(0) as? ViewRootForTest
            nodes = root?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = true).orEmpty()
            // The check follows one looper step, so a caller passing { true } gets the nodes one
            // frame on.
            if (condition(nodes)) return nodes
            Thread.sleep(10)
        }
        // The failure message lists every node's texts, showing what the list held instead.
        throw AssertionError("the list didn't get there: ${nodes.map { texts(it) }}")
    }

    /**
     * With merging on, a row's texts come as one list: the 112:2 row below yields its title and
     * then its note.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /**
     * Matches on a prefix and needs a click action, so a row's clickable node is picked; first
     * throws when none matches, which is why callers wait with nodes first.
     */
    private fun row(nodes: List<SemanticsNode>, text: String): SemanticsNode =
        nodes.first { node -> texts(node).any { it.startsWith(text) } && node.config.getOrNull(SemanticsActions.OnClick) != null }

    @Test
    fun twoBookmarksMadeInTheReaderAreListedAndARowsOptionsNoteCopyAndDeleteIt() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val pager = openSurah(quranTab(activity), 111)
        for (place in listOf("112:1", "112:2")) {
            verseRow(pager, place).findViewById<View>(R.id.bookmarkButton).performClick()
            // The selected state of the button shows that the bookmark was made; the loop waits on
            // it before tapping the next verse.
            idleUntil { verseRow(pager, place).findViewById<View>(R.id.bookmarkButton).isSelected }
        }
        activity.onBackPressedDispatcher.onBackPressed()
        val tab = shownScreen<QuranFragment>(activity)
        tab.binding.content.tabLayout.getTabAt(2)!!.select()
        val fragment = awaitValue { tab.childFragmentManager.fragments.filterIsInstance<BookmarksFragment>().singleOrNull()?.takeIf { it.isResumed } }
        // Each row's title reads place, surah name and verse number, as in "112:1 Al-Ikhlas 1".
        nodes(fragment) { all -> all.any { texts(it).contains("112:1 Al-Ikhlas 1") } && all.any { texts(it).contains("112:2 Al-Ikhlas 2") } }

        // A tap on a row opens its options
        fun option(name: String) {
            // The options are opened only if the named option is not on screen yet; a name matches
            // only a node whose whole text list is that one word.
            if (nodes(fragment) { true }.none { texts(it) == listOf(name) }) row(nodes(fragment) { true }, "112:1").config[SemanticsActions.OnClick].action!!.invoke()
            nodes(fragment) { all -> all.any { texts(it) == listOf(name) } }.first { texts(it) == listOf(name) }.config[SemanticsActions.OnClick].action!!.invoke()
        }
        // The note added, then edited, in the note dialog
        for (note in listOf("read daily", "read at night")) {
            option("Note")
            // requireView throws if the dialog's view does not exist yet.
            val dialog = awaitValue { fragment.childFragmentManager.findFragmentByTag("pc.b") as? DialogFragment }.requireView()
            dialog.findViewById<EditText>(R.id.form_first_input).setText(note)
            // The wait that follows shows that this click stores the note on the row.
            dialog.findViewById<Button>(R.id.form_secondary_button).performClick()
            nodes(fragment) { all -> all.any { texts(it).contains(note) } }
        }
        // Copied with its note ("No" to leaving it out)
        option("Copy")
        awaitValue { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.confirm_negative_button) }.performClick()
        val clipboard = context.getSystemService(ClipboardManager::class.java)
        // The clip is the note, a blank line, then the place with a period and the verse text.
        assertEquals("read at night\n\n112:1. Say: He is God, the One,", clipboard.primaryClip!!.getItemAt(0).text.toString())
        // Deleted, with its note, once confirmed
        option("Delete")
        awaitValue { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.confirm_button) }.performClick()
        // Waits until no node's text starts with "112:1", that is, until the row and its note are
        // gone.
        val left = nodes(fragment) { all -> all.none { node -> texts(node).any { it.startsWith("112:1") } } }
        // The row left has no note: its merged texts are its title and its verse text.
        assertEquals(listOf("112:2 Al-Ikhlas 2", "God, the Eternal, the Absolute."), texts(row(left, "112:2")))
    }

    @Test
    fun theBookmarksAreListedAndALongPressSelectsThemWhileTheBottomNavigationHides() = runBlocking {
        val add = AddVerseBookmarkUseCase(
            component.chapterRepositoryProvider.get() as BookmarkRepository,
            component.appSettingsProvider.get() as RemoteBookmarkRepository,
            component.dataStoreProvider.get() as AuthRepository,
            context,
        )
        // The first bookmark has a title and a note, the second neither; the list shows them as
        // "112:2 Eternal" with "read daily" and as "112:3 Al-Ikhlas 3".
        add(VerseBookmarkParams(Verse(6223, 112, 30, 2, "", "", "", "", ""), "Al-Ikhlas", 1, "Eternal", "read daily"))
        add(VerseBookmarkParams(Verse(6224, 112, 30, 3, "", "", "", "", ""), "Al-Ikhlas", 2, "", ""))
        val fragment = openBookmarksPage()
        val bottomNavigation = (fragment.requireActivity() as MainActivity).binding.bottomNavigation

        var nodes = nodes(fragment) { all -> all.any { texts(it).contains("112:3 Al-Ikhlas 3") } }
        // The merged texts put the title first and the note last.
        val first = texts(row(nodes, "112:2"))
        assertEquals("112:2 Eternal", first.first())
        assertEquals("read daily", first.last())
        assertEquals(View.VISIBLE, bottomNavigation.visibility)

        // A long press starts the selection with that bookmark; a tap then adds another
        row(nodes, "112:2").config[SemanticsActions.OnLongClick].action!!.invoke()
        // The condition ignores the nodes and reads the view model's selection count, so nodes
        // serves only as a wait.
        nodes(fragment) { fragment.viewModel.bookmarksFlow.value.selectedBookmarks == 1 }
        assertEquals(View.GONE, bottomNavigation.visibility)
        // The tree is read again because the selection has changed it.
        nodes = nodes(fragment) { true }
        // While the selection is on, a tap adds the row instead of opening its options.
        row(nodes, "112:3").config[SemanticsActions.OnClick].action!!.invoke()
        nodes(fragment) { fragment.viewModel.bookmarksFlow.value.selectedBookmarks == 2 }

        // Leaving the page (the surahs' tab chosen) leaves the selection
        (fragment.parentFragment as QuranFragment).binding.content.tabLayout.getTabAt(0)!!.select()
        // The page stops being resumed once another tab of the pager is shown.
        idleUntil { !fragment.isResumed }
        assertEquals(0, fragment.viewModel.bookmarksFlow.value.bookmarks.count { it.isBookmarkSelected })
        assertEquals(false, fragment.viewModel.bookmarksFlow.value.isSelectionEnable)
    }
}
