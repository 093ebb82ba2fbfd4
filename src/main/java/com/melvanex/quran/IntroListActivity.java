/*
 * Lists every intro row by name in upper case and opens the chosen intro through a view intent on
 * its item URI, the form IntroActivity reads from its intent data. The list is a cursor bound
 * through SimpleCursorAdapter with a custom binder. Theme handling and menus are passed to Utils.
 */
package com.melvanex.Quran;

import android.app.ListActivity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

public class IntroListActivity extends ListActivity {
	private int currentTheme;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		currentTheme = Utils.InitTheme(this);
        
		setContentView(R.layout.introlist);

		// creating the list view and binding it
		
		String[] columnsNames = new String[] {"name", "_id"};

		// _id must be in the projection because cursor adapters take row ids from it, and those
		// ids reach onListItemClick.
		Cursor chapterCursor = managedQuery(QuranProvider.INTRO_URI, columnsNames, null, null, null);
		
		SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, R.layout.introlist_listitem, chapterCursor, columnsNames,
	        																			new int[] {R.id.item_name});

		adapter.setViewBinder(new ItemViewBinder());
		this.setListAdapter(adapter);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		Utils.DetectThemeChange(this, currentTheme);
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// id is the clicked row's _id, so row 3 opens .../intro/3 and the provider selects _id =
		// 3.
		Intent introIntent = new Intent(Intent.ACTION_VIEW, ContentUris.withAppendedId(QuranProvider.INTRO_URI, id));
		startActivity(introIntent);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return Utils.CreateOptionsMenu(this, menu, false, true, false, false, true, true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return Utils.OptionsItemSelected(this, item);
	}

	/**
	 * Binder that replaces the adapter's default text binding for the name view.
	 */
	public class ItemViewBinder implements SimpleCursorAdapter.ViewBinder {	
		@Override
		public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
			int viewId = view.getId();

			if (viewId == R.id.item_name) {
				TextView tv = (TextView) view;
				tv.setText(cursor.getString(cursor.getColumnIndex("name")).toUpperCase());
			}
			// Returning true for every view tells the adapter the binding is done, so the default
			// binding never runs, even for views other than item_name.
			return true;
		}
	}

	@Override
	public boolean onSearchRequested() {
		Intent searchIntent = new Intent(this, SearchActivity.class);
		startActivity(searchIntent);
		return false;
	}
}
