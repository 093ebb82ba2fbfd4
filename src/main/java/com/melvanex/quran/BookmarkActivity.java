/*
 * Lists the stored bookmarks from the provider's bookmarks URI, highest bookmark _id first,
 * showing each row as "chapter:verse" above its text. A tap opens the bookmarked verse through the
 * verses URI, and a long press offers a Delete item for rows whose verse number is above zero.
 * Deleting removes the row by its bookmark _id, requeries the shared cursor so the list refreshes,
 * and shows a toast. The theme is read once in onCreate and compared again on every resume through
 * Utils.
 */
package com.melvanex.Quran;

import android.app.ListActivity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

public class BookmarkActivity extends ListActivity {
	private int currentTheme;
	
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The returned theme is kept so onResume can tell whether it changed while this screen was
        // in the background.
        currentTheme = Utils.InitTheme(this);
        
        setContentView(R.layout.bookmarks);
       
        // Get a cursor for all bookmarks
        String projection[] = new String[]{"bookmarks._id", "bookmarks.chapter",
			"bookmarks.verse", "bookmarks.verseid",
			"text"};
        Cursor chapterCursor = managedQuery(QuranProvider.BOOKMARKS_URI, projection, null, null, "bookmarks._id DESC");
        // SimpleCursorAdapter binds as many pairs as there are view ids, so only item_number and
        // item_name reach the binder; the binder ignores the column index it receives and reads
        // the columns it needs by name.
        SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, R.layout.bookmarks_listitem, chapterCursor, 
            	new String[] {"_id", "chapter", "verse", "verseid", "text"},
            	new int[] {R.id.item_number, R.id.item_name});
        adapter.setViewBinder(new ItemViewBinder());
        setListAdapter(adapter);
        
        registerForContextMenu(getListView());
    }
    
    @Override
    protected void onResume() {
    	super.onResume();

    	Utils.DetectThemeChange(this, currentTheme);
    }
    
    public class ItemViewBinder implements SimpleCursorAdapter.ViewBinder 
    {
		/**
		 * Returns true for every view so the adapter never applies its own binding; chapter 2,
		 * verse 255 shows as "2:255" in item_number.
		 */
		public boolean setViewValue(View view, Cursor cursor, int columnIndex) 
		{
			TextView tv = (TextView) view;
			switch(view.getId())
			{
			case R.id.item_number:
				tv.setText(cursor.getString(cursor.getColumnIndex("chapter")) + ":" + cursor.getString(cursor.getColumnIndex("verse")));
				break;
			case R.id.item_name:
				tv.setText(cursor.getString(cursor.getColumnIndex("text")));
				break;
			}
			return true;
		}
		
	}
    
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
    	Cursor cursor = (Cursor)getListAdapter().getItem(position);
    	// Uses the row's verseid, not the bookmark's own _id, so the verse itself is opened rather
    	// than the bookmark record.
    	startActivity(new Intent(Intent.ACTION_VIEW, ContentUris.withAppendedId(QuranProvider.VERSES_URI, cursor.getInt(cursor.getColumnIndex("verseid")))));
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return Utils.CreateOptionsMenu(this, menu, true, true, false, false, true, false);
    }
    
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
    	return Utils.OptionsItemSelected(this, item);
	}
	
	@Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    	AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)menuInfo;
    	Cursor cursor = (Cursor)getListAdapter().getItem(info.position);
    	
    	int chapter = cursor.getInt(cursor.getColumnIndex("chapter"));
    	int verse = cursor.getInt(cursor.getColumnIndex("verse"));
    	// Rows with verse 0 or below get no header and no items.
    	if(verse>0)
    	{

    		menu.setHeaderTitle(""+chapter+":"+verse);
    		// Item id 1 is the one onContextItemSelected checks for before deleting.
    		menu.add(Menu.NONE, 1, Menu.NONE, "Delete");
    	}
    }
    
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == 1) {
			AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)item.getMenuInfo();
    		Cursor cursor = (Cursor)getListAdapter().getItem(info.position);
    		
    		int _id = cursor.getInt(cursor.getColumnIndex("_id"));
    		int chapter = cursor.getInt(cursor.getColumnIndex("chapter"));
        	int verse = cursor.getInt(cursor.getColumnIndex("verse"));
        	
    		// Deletes by the bookmark _id, then requeries the adapter's cursor so the removed row
    		// disappears without rebuilding the adapter.
    		getContentResolver().delete(ContentUris.withAppendedId(QuranProvider.BOOKMARKS_URI, _id), null, null);
	        ((SimpleCursorAdapter)getListAdapter()).getCursor().requery();
	        
	        Toast.makeText(this, getResources().getString(R.string.deleted_bookmark, "" + chapter + ":" + verse), 1000).show();
		}
		
		return true;
	}
	
	@Override
	public boolean onSearchRequested() {
		startActivity(new Intent(this, SearchActivity.class));
		
		// Returning false after starting SearchActivity keeps the platform search dialog from
		// opening as well.
		return false;
	}
}
