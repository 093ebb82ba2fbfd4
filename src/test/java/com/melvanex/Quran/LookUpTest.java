/*
 * Drives the lookup screens from HomeActivity: search, index, introductions and hard copy. Each
 * test clicks as a user would. Screens.follow then starts whatever activity the click requested,
 * resolved through the manifest, and the test checks what that screen shows. A chapter screen's
 * heading is read through the title helper.
 */
package com.melvanex.Quran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search, index, introduction and hard copy: the screens that look something up. */
@RunWith(RobolectricTestRunner.class)
public class LookUpTest {

    /**
     * The heading holds number and name, then the translated name on a second line, e.g. "113.
     * Al-Falaq\n(The Daybreak)".
     */
    private static String title(ChapterActivity chapter) {
        return ((TextView) chapter.findViewById(R.id.activity_title)).getText().toString();
    }

    @Test
    public void searchCountsShowsMoreAndOpensAVerse() throws Exception {
        HomeActivity home = Screens.home();
        home.onSearchRequested();
        SearchActivity search = Screens.follow(home);
        EditText input = search.findViewById(R.id.search_input);
        TextView count = search.findViewById(R.id.search_result_count);
        LinearLayout results = search.findViewById(R.id.search_results);

        // A search with empty input leaves the count blank rather than showing "0 results".
        search.findViewById(R.id.search_button).performClick();
        assertEquals("", count.getText().toString());

        input.setText("e");
        search.findViewById(R.id.search_button).performClick();
        // The count shows all 98 matches while the layout holds only 51 children. The view whose
        // id is R.string.search_more_results adds the rest, after which the child count equals the
        // match count.
        assertEquals("98 results", count.getText().toString());
        assertEquals(51, results.getChildCount());
        search.findViewById(R.string.search_more_results).performClick();
        assertEquals(98, results.getChildCount());

        input.setText("envies");
        search.findViewById(R.id.search_button).performClick();
        // A single match takes the singular "result".
        assertEquals("1 result", count.getText().toString());
        // Each result row numbers its verse as chapter:verse followed by " - ".
        assertEquals("113:5 - ", ((TextView) results.getChildAt(0).findViewById(R.id.item_number)).getText()
                .toString());
        results.getChildAt(0).performClick();
        assertEquals("113. Al-Falaq\n(The Daybreak)", title(Screens.follow(search)));
    }

    @Test
    public void indexLinksOpenTheirVerses() throws Exception {
        IndexActivity index = Screens.open(R.id.home_index);
        ListView list = index.findViewById(R.id.index_list);
        // Row 0 is the letter heading. Row 8 is an entry whose verse references become links.
        assertEquals("(A)", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
        TextView entry = (TextView) list.getAdapter().getView(8, null, list);
        assertEquals("Evil, refuge from: 113:2-5, 114:4", entry.getText().toString());
        Spanned text = (Spanned) entry.getText();
        URLSpan[] links = text.getSpans(0, text.length(), URLSpan.class);
        // The range "113:2-5" is one link, so two references make two links.
        assertEquals(2, links.length);
        assertEquals("113:2-5", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());

        // Clicking the second link (114:4) starts an activity that resolves to ChapterActivity
        // showing chapter 114.
        links[1].onClick(entry);
        ChapterActivity chapter = Screens.follow(index);
        assertEquals("114. An-Nas\n(Mankind)", title(chapter));
    }

    @Test
    public void introductionListOpensEachText() throws Exception {
        IntroListActivity intros = Screens.open(R.id.home_introduction);
        ListView list = intros.getListView();
        // There are three introductions. The list shows the title in capitals, while
        // IntroActivity's heading uses mixed case.
        assertEquals(3, list.getCount());
        assertEquals("THE OPENING", ((TextView) list.getChildAt(1)).getText().toString());
        Screens.clickItem(list, 1);
        IntroActivity intro = Screens.follow(intros);
        assertEquals("The Opening", ((TextView) intro.findViewById(R.id.activity_title)).getText().toString());
        ListView texts = intro.findViewById(R.id.intro_text);
        // This introduction has two text rows, and row 1 is the quoted verse.
        assertEquals(2, texts.getCount());
        TextView quote = (TextView) texts.getAdapter().getView(1, null, texts);
        assertEquals("Praise be to God, Lord of all the worlds.", quote.getText().toString());
    }

    @Test
    public void hardCopyLinksOpenABrowser() throws Exception {
        HardCopyActivity hardCopy = Screens.open(R.id.home_hardcopy);
        // The second checkout button starts an implicit ACTION_VIEW for the hardcover URL from
        // resources. No component is set, so any browser can take it.
        hardCopy.findViewById(R.id.hardcopy_checkout2).performClick();
        Intent browser = shadowOf(hardCopy).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse(hardCopy.getString(R.string.hardcopy_hardcover_url)), browser.getData());
        assertNull(browser.getComponent());
    }
}
