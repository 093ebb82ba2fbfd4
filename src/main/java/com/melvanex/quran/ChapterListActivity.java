/*
 * Lists every chapter from the provider's chapters URI, showing each chapter's number followed by
 * its uppercased name and its translation in parentheses. Tapping a row opens that chapter through
 * the chapters URI with the row id appended. The theme is read on create and checked again on each
 * resume through Utils, and search opens SearchActivity.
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

public class ChapterListActivity extends ListActivity {
	private int currentTheme;
	
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        currentTheme = Utils.InitTheme(this);
       
        setContentView(R.layout.chapterlist);
        
        // Get a cursor for all chapters
        String projection[] = new String[]{"_id", "name", "translation"};
        Cursor chapterCursor = managedQuery(QuranProvider.CHAPTERS_URI, projection, null, null, null);
        // The three projection columns double as the from list, but only the two view ids are
        // bound; the binder reads columns by name instead.
        SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, R.layout.chapterlist_listitem, chapterCursor, 
            	projection,
            	new int[] {R.id.item_number, R.id.item_name});
        adapter.setViewBinder(new ItemViewBinder());
        setListAdapter(adapter);
    }
    
    @Override
    protected void onResume() {
    	super.onResume();

    	Utils.DetectThemeChange(this, currentTheme);
    }
    
    public class ItemViewBinder implements SimpleCursorAdapter.ViewBinder 
    {
		/**
		 * Returns true for every view so the adapter's default binding never runs; a row with _id
		 * 2 shows "2." and its uppercased name with the translation in parentheses.
		 */
		public boolean setViewValue(View view, Cursor cursor, int columnIndex) 
		{
			TextView tv = (TextView) view;
			switch(view.getId())
			{
			case R.id.item_number:
				tv.setText(cursor.getString(cursor.getColumnIndex("_id")) + ".");
				break;
			case R.id.item_name:
				tv.setText(cursor.getString(cursor.getColumnIndex("name")).toUpperCase() + " (" + cursor.getString(cursor.getColumnIndex("translation")) + ")");
				break;
			}
			return true;
		}
		
	}
    
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
    	// For a cursor adapter the id is the row's _id column, which becomes the chapter number in
    	// the URI.
    	startActivity(new Intent(Intent.ACTION_VIEW, ContentUris.withAppendedId(QuranProvider.CHAPTERS_URI, id)));
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return Utils.CreateOptionsMenu(this, menu, false, true, false, false, true, true);
    }
    
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
    	return Utils.OptionsItemSelected(this, item);
	}

	@Override
	public boolean onSearchRequested() {
		startActivity(new Intent(this, SearchActivity.class));
		
		// Returning false keeps the platform search dialog from opening on top of SearchActivity.
		return false;
	}
	
}
