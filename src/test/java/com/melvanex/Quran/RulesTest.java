/*
 * Checks the rules the classic screens rest on. These are Utils.Linkify's verse references, the
 * quote rule of search, QuranProvider's URI matching and types, and the upgrade of quran.db. Each
 * test passes through Screens.home first, so quran.db is built before it runs.
 */
package com.melvanex.Quran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules that the classic screens rest on: verse links, exact search, the provider's URIs and upgrade. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void linkifyLinksEachVerseOfAListOrRangeToItsFirstVerse() throws Exception {
        TextView tv = new TextView(Screens.home());
        // The text holds a list "1:6,7" and a range with a list "114:1-3,5". It also holds text
        // that must stay plain: a bare "3" and "4:" with no verse.
        tv.setText("Guidance 1:6,7; mankind 114:1-3,5 (not 3 or 4:)");
        Utils.Linkify(tv);
        Spanned text = (Spanned) tv.getText();
        List<String> links = new ArrayList<>();
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            links.add(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)) + " " + span.getURL());
        }
        String verses = "content://com.melvanex.quranprovider/verses/";
        // Each link targets chapter and first verse. "7" takes chapter 1 from "1:6", and "114:1-3"
        // links to verse 1 only.
        assertEquals(List.of("1:6 " + verses + "1/6", "7 " + verses + "1/7", "114:1-3 " + verses + "114/1",
                "5 " + verses + "114/5"), links);
    }

    @Test
    public void quotesMakeTheSearchMatchWholeWordsOnly() throws Exception {
        HomeActivity home = Screens.home();
        home.findViewById(R.id.home_search).performClick();
        SearchActivity search = Screens.follow(home);
        EditText input = search.findViewById(R.id.search_input);
        TextView count = search.findViewById(R.id.search_result_count);
        // A lone quote is an empty query: the last results stay.
        String[][] cases = {{"one", "4 results"}, {"\"one\"", "1 result"}, {"\"say", "3 results"}, {"\"", "3 results"}};
        for (String[] c : cases) {
            input.setText(c[0]);
            search.findViewById(R.id.search_button).performClick();
            // The input is the failure message, so a failing case names itself.
            assertEquals(c[0], c[1], count.getText().toString());
        }
    }

    @Test
    public void providerMatchesItsUrisToRowsAndTypes() throws Exception {
        ContentResolver resolver = Screens.home().getContentResolver();
        String base = "content://com.melvanex.quranprovider/";
        // "verses/113/5" matches by chapter and verse with a selection passed through. "verses/18"
        // matches by row id, and the test expects it to hold 113:5's text.
        try (Cursor verse = resolver.query(Uri.parse(base + "verses/113/5"), null, "verse > 0", null, null);
             Cursor byId = resolver.query(Uri.parse(base + "verses/18"), null, null, null, null);
             Cursor intro = resolver.query(Uri.parse(base + "intro/text/2"), null, null, null, null)) {
            verse.moveToFirst();
            byId.moveToFirst();
            assertEquals(1, verse.getCount());
            assertEquals(verse.getString(verse.getColumnIndex("text")), byId.getString(byId.getColumnIndex("text")));
            // "intro/text/2" returns the text rows of introduction 2, two of them.
            assertEquals(2, intro.getCount());
        }
        assertEquals(QuranProvider.CONTENT_CHAPTER_TYPE, resolver.getType(Uri.parse(base + "chapters/1")));
        assertEquals(QuranProvider.CONTENT_VERSE_TYPE, resolver.getType(Uri.parse(base + "verses/1/1")));
        assertEquals(QuranProvider.CONTENT_INTRO_TYPE, resolver.getType(Uri.parse(base + "intro/1")));
        // An unmatched path makes query return null. getType on "chapters" without an id throws
        // IllegalArgumentException, as does any insert into verses.
        assertNull(resolver.query(Uri.parse(base + "nothing"), null, null, null, null));
        assertThrows(IllegalArgumentException.class, () -> resolver.getType(Uri.parse(base + "chapters")));
        assertThrows(IllegalArgumentException.class, () -> resolver.insert(QuranProvider.VERSES_URI, new ContentValues()));
    }

    @Test
    public void anUpgradeRebuildsTheTextAndKeepsTheBookmarks() throws Exception {
        HomeActivity home = Screens.home();
        ContentValues values = new ContentValues();
        // The bookmark points at verse row 9. The join below finds it only if the upgrade refills
        // verses with the same ids.
        values.put("verseid", 9);
        values.put("chapter", 112);
        values.put("verse", 1);
        home.getContentResolver().insert(QuranProvider.BOOKMARKS_URI, values);
        SQLiteDatabase old = SQLiteDatabase.openDatabase(home.getDatabasePath("quran.db").getPath(), null, 0);
        // Lowering the version makes the next open run the upgrade. Emptying verses shows whether
        // the text is rebuilt rather than kept.
        old.setVersion(15);
        old.execSQL("DELETE FROM verses");
        old.close();

        // Opening through DatabaseHelper runs the upgrade from 15 to 16.
        SQLiteDatabase db = new QuranProvider.DatabaseHelper(home).getReadableDatabase();
        assertEquals(16, db.getVersion());
        try (Cursor bookmarks = db.rawQuery("SELECT * FROM bookmarks JOIN verses ON verseid = verses._id", null)) {
            // One joined row means the bookmark survived and its verse id matches a rebuilt verse.
            assertEquals(1, bookmarks.getCount());
        }
        db.close();
    }
}
