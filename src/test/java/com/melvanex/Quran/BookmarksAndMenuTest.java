/*
 * Walks the classic screens through the Screens helpers. Bookmarks inserted through the content
 * provider are listed, opened, deleted and cleared. The shared options menu changes theme, font
 * size and reciter in the "settings" preferences, and goes home or closes. Theme and font choices
 * are followed by Screens.follow to reach the screen started in place of the old one.
 */
package com.melvanex.Quran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The bookmarks, and the options menu that every classic screen shares. */
@RunWith(RobolectricTestRunner.class)
public class BookmarksAndMenuTest {

    /**
     * Reads the chapter:verse label of the row at position; the row must already be laid out, or
     * getChildAt returns null.
     */
    private static String item(ListView list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(R.id.item_number)).getText().toString();
    }

    @Test
    public void bookmarksNewestFirstOpenDeleteAndClear() throws Exception {
        HomeActivity home = Screens.home();
        // Each triple is verse id, chapter and verse, inserted in the order 112:1, 1:5, 114:2, so
        // a newest-first list shows them reversed.
        for (int[] verse : new int[][] {{9, 112, 1}, {5, 1, 5}, {21, 114, 2}}) {
            ContentValues values = new ContentValues();
            values.put("verseid", verse[0]);
            values.put("chapter", verse[1]);
            values.put("verse", verse[2]);
            home.getContentResolver().insert(QuranProvider.BOOKMARKS_URI, values);
        }
        home.findViewById(R.id.home_bookmarks).performClick();
        BookmarkActivity bookmarks = Screens.follow(home);
        ListView list = bookmarks.getListView();
        assertEquals("114:2", item(list, 0));
        assertEquals("1:5", item(list, 1));
        assertEquals("112:1", item(list, 2));

        // Row 1 is 1:5, so the chapter opened is chapter 1 and its title starts with "1. ".
        Screens.clickItem(list, 1);
        ChapterActivity chapter = Screens.follow(bookmarks);
        assertTrue(((TextView) chapter.findViewById(R.id.activity_title)).getText().toString().startsWith("1. "));

        list.getChildAt(0).performLongClick();
        // The first item of the long-click dialog deletes the bookmark.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("Deleted bookmark 114:2", ShadowToast.getTextOfLatestToast());
        assertEquals(2, list.getCount());

        Screens.choose(bookmarks, R.id.clear_bookmarks);
        assertTrue(bookmarks.isFinishing());
        // After clearing, the screen finishes and the one started in its place lists nothing.
        assertEquals(0, Screens.<BookmarkActivity>follow(bookmarks).getListView().getCount());
    }

    @Test
    public void menuKeepsThemeFontAndReciterAndGoesHomeOrCloses() throws Exception {
        ChapterActivity chapter = Screens.chapter(112);
        SharedPreferences settings = chapter.getSharedPreferences("settings", 0);
        assertTrue(Screens.optionsMenu(chapter).findItem(R.style.Quran_Default).isChecked());

        Screens.choose(chapter, R.style.Quran_Desert);
        // Desert is stored as theme index 2 and takes effect only in the restarted screen.
        assertEquals(2, settings.getInt("theme", 0));
        assertTrue(chapter.isFinishing());
        chapter = Screens.follow(chapter);
        assertEquals(R.style.Quran_Desert, chapter.getThemeResId());

        Screens.choose(chapter, R.style.FontLarge);
        chapter = Screens.follow(chapter);
        ListView verses = chapter.findViewById(R.id.verses_list);
        // Row 1 of the verse list is a TextView, and with FontLarge its size is expected to be 24.
        assertEquals(24f, ((TextView) verses.getAdapter().getView(1, null, verses)).getTextSize(), 0.1f);

        Screens.choose(chapter, R.id.Ghamadi_40kbps);
        assertEquals(1, settings.getInt("reciter", -1));
        // A reciter choice only stores its index, 1 for this reciter, and leaves the screen open.
        assertFalse(chapter.isFinishing());

        Screens.choose(chapter, R.id.home);
        Intent home = shadowOf(chapter).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The home intent carries only FLAG_ACTIVITY_CLEAR_TOP, so the screens above home are
        // dropped instead of a second home being stacked.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());

        Screens.choose(chapter, R.id.close);
        // Close goes through the home screen, which is then expected to be finishing as well.
        assertTrue(Screens.<HomeActivity>follow(chapter).isFinishing());
    }
}
