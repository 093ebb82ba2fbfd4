/*
 * Covers the chapter list and ChapterActivity: opening a chapter, reading its rows, and
 * bookmarking and sharing a verse through the choices a click shows. The playback test gives each
 * audio file a length through ShadowMediaPlayer and moves the main looper's clock so each verse
 * ends. It then checks that playback goes verse by verse and on into the next chapter.
 */
package com.melvanex.Quran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The chapter list and the reading of a chapter. */
@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

    /**
     * Builds the row straight from the adapter, so the position needn't be on screen.
     */
    private static String text(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
    }

    /**
     * The expected audio URL of one verse under the Ghamadi_40kbps folder. The verse is written as
     * chapter then verse, each in three digits, e.g. "112001" for 112:1.
     */
    private static DataSource recitation(String verse) {
        return DataSource.toDataSource(Utils.BASE_URL + "Ghamadi_40kbps/" + verse + ".mp3");
    }

    @Test
    public void chapterListShowsEachChapterAndOpensIt() throws Exception {
        ChapterListActivity list = Screens.open(R.id.home_translation);
        ListView view = list.getListView();
        // The list has 114 rows, and child 1 is the second chapter, numbered with a trailing dot.
        assertEquals(114, view.getCount());
        TextView number = view.getChildAt(1).findViewById(R.id.item_number);
        TextView name = view.getChildAt(1).findViewById(R.id.item_name);
        assertEquals("2.", number.getText().toString());
        assertEquals("AL-BAQARAH (The Cow)", name.getText().toString());

        // Positions start at 0, so position 112 is chapter 113.
        Screens.clickItem(view, 112);
        ChapterActivity chapter = Screens.follow(list);
        assertEquals("113. Al-Falaq\n(The Daybreak)",
                ((TextView) chapter.findViewById(R.id.activity_title)).getText().toString());
    }

    @Test
    public void readsBookmarksAndSharesAVerse() throws Exception {
        // Screens.chapter subtracts one from the number, so this opens chapter 112.
        ChapterActivity chapter = Screens.chapter(112);
        ListView verses = chapter.findViewById(R.id.verses_list);
        // Row 0 is the opening line and rows 1 to 4 are the verses, so row 3 is verse 3.
        assertEquals(5, verses.getCount());
        assertEquals("In the name of God, the Most Gracious, the Most Merciful.", text(verses, 0));
        assertEquals("3. He does not beget, nor was He begotten,", text(verses, 3));

        // Clicking a verse shows choices found by their text. "Bookmark" stores chapter and verse
        // through the provider, read back here by column name.
        Screens.clickItem(verses, 3);
        Screens.clickText(chapter, "Bookmark");
        assertEquals("Bookmarked 112:3", ShadowToast.getTextOfLatestToast());
        try (Cursor c = chapter.getContentResolver().query(QuranProvider.BOOKMARKS_URI, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(112, c.getInt(c.getColumnIndex("chapter")));
            assertEquals(3, c.getInt(c.getColumnIndex("verse")));
        }

        // The shared text is "112:" followed by the row's own text "3. He does...". It arrives as
        // the ACTION_SEND inside a chooser's EXTRA_INTENT.
        Screens.clickText(chapter, "Share");
        Intent chooser = shadowOf(chapter).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("112:3. He does not beget, nor was He begotten,", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void playsEachVerseAndGoesOnToTheNextChapter() throws Exception {
        List<MediaPlayer> players = new ArrayList<>();
        // Collects every MediaPlayer that is created, so the last one in the list is the one that
        // will play.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        for (String verse : new String[] {"112001", "112002", "112003", "112004", "113001"}) {
            // MediaInfo(1000, 0) makes each file last 1000 ms with no preparation delay.
            ShadowMediaPlayer.addMediaInfo(recitation(verse), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        ChapterActivity chapter = Screens.chapter(112);
        // The expected URLs assume reciter 1, stored under "reciter" in the "settings"
        // preferences.
        chapter.getSharedPreferences("settings", 0).edit().putInt("reciter", 1).commit();
        chapter.findViewById(R.id.media_panel_play_pause).performClick();
        ShadowMediaPlayer player = shadowOf(players.get(players.size() - 1));
        List<DataSource> played = new ArrayList<>();
        // Each turn idles so the current verse starts, records its source, then advances 1000 ms
        // so it ends. `player` is fetched once, so all four verses must use the same player.
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            played.add(player.getDataSource());
            assertTrue(player.isReallyPlaying());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        }
        assertEquals(List.of(recitation("112001"), recitation("112002"), recitation("112003"), recitation("112004")),
                played);
        // After the fourth verse the activity finishes and starts the next chapter.
        assertTrue(chapter.isFinishing());

        ChapterActivity next = Screens.follow(chapter);
        // Idling lets the new screen start playing on a new player, so the last one created is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((TextView) next.findViewById(R.id.activity_title)).getText().toString().startsWith("113."));
        assertEquals(recitation("113001"), shadowOf(players.get(players.size() - 1)).getDataSource());
    }
}
