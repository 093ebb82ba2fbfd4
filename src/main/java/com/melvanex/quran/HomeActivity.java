/*
 * Main menu: six image buttons each open one screen, and the search key opens SearchActivity.
 * Before showing them, onCreate opens quran.db read-only. When the schema version is below 16 or
 * opening fails, it runs DBUpdateTask, which queries QuranProvider.CONTENT_URI off the main thread
 * behind a progress dialog that cannot be cancelled. When the activity is finishing for good it
 * calls Utils.CleanVerses.
 */
package com.melvanex.Quran;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

public class HomeActivity extends Activity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent i = getIntent();
		// An intent with "close" set ends this activity at once, without any setup.
		boolean close = i.getBooleanExtra("close", false);
		if (close) {
			finish();
		} else {
			try {
				File database = getApplicationContext().getDatabasePath(
						"quran.db");
				SQLiteDatabase db = SQLiteDatabase.openDatabase(database
						.getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY);
				// A missing or unreadable file lands in the catch below and gets the same task as
				// an old version.
				if (db.getVersion() < 16)
					new DBUpdateTask().execute(new Void[] { null });
			} catch (SQLiteException e) {
				new DBUpdateTask().execute(new Void[] { null });
			}
			setContentView(R.layout.home);
			int[] ids = { R.id.home_translation, R.id.home_search,
					R.id.home_index, R.id.home_introduction, R.id.home_hardcopy,
					R.id.home_bookmarks };
			for (int j = 0; j < ids.length; j++) {
				ImageView iv = (ImageView) findViewById(ids[j]);
				iv.setOnClickListener(this);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Stays null only for an unknown id, which these listeners never receive, since each
		// registered view has a case.
		Class<? extends Activity> target_activity = null;
		switch (v.getId()) {
		case R.id.home_translation:
			target_activity = ChapterListActivity.class;
			break;
		case R.id.home_search:
			target_activity = SearchActivity.class;
			break;
		case R.id.home_index:
			target_activity = IndexActivity.class;
			break;
		case R.id.home_introduction:
			target_activity = IntroListActivity.class;
			break;
		case R.id.home_hardcopy:
			target_activity = HardCopyActivity.class;
			break;
		case R.id.home_bookmarks:
			target_activity = BookmarkActivity.class;
			break;
		}
		Intent i = new Intent(this, target_activity);
		startActivity(i);
	}

	@Override
	public boolean onSearchRequested() {
		Intent i = new Intent(this, SearchActivity.class);
		startActivity(i);
		return false;
	}

	@Override
	protected void onDestroy() {
		// Skipped on configuration changes, where isFinishing is false.
		if (isFinishing())
			Utils.CleanVerses(this);
		super.onDestroy();
	}

	private class DBUpdateTask extends AsyncTask<Void, Integer, Void> {

		private ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			// Not cancelable, so the user cannot reach the menu until the background query returns
			// and onPostExecute dismisses it.
			dialog = new ProgressDialog(HomeActivity.this);
			dialog.setMessage(getResources().getString(
					R.string.populating_database));
			dialog.setIndeterminate(true);
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// The returned cursor is not used.
			HomeActivity.this
					.managedQuery(QuranProvider.CONTENT_URI, null, null, null,
							null);
			return null;
		}

		@Override
		protected void onPostExecute(Void v) {
			dialog.dismiss();
		}
	}
}
