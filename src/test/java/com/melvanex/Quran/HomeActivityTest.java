/*
 * Checks HomeActivity's first start. Screens.home starts the activity and waits while its progress
 * dialog shows. The test then opens the built quran.db read-only and checks its version and that
 * each content table has rows.
 */
package com.melvanex.Quran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** HomeActivity's first start: quran.db built from the assets. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void firstStartBuildsTheDatabaseFromTheAssets() throws Exception {
        HomeActivity home = Screens.home();
        // The latest dialog is the one HomeActivity showed while filling the database.
        // Screens.home has already waited for it to close, so it must no longer be showing.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.populating_database), shadowOf(progress).getMessage());
        assertFalse(progress.isShowing());
        SQLiteDatabase db = SQLiteDatabase.openDatabase(home.getDatabasePath("quran.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        // RulesTest sets the version to 15 to force an upgrade, and DatabaseHelper brings it back
        // to 16.
        assertEquals(16, db.getVersion());
        for (String table : new String[] {"chapters", "verses", "intro", "intro_text", "terms"}) {
            // COUNT(*) always yields one row. The table name is the failure message, so an empty
            // table names itself.
            try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM " + table, null)) {
                assertTrue(table, c.moveToFirst() && c.getInt(0) > 0);
            }
        }
        db.close();
    }
}
