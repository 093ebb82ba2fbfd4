/*
 * Shows every chapter for one reciter, chosen by the "reciter" extra, with its stored verse count
 * and per-row download and delete buttons. Download state lives in static fields of Utils that
 * DownloadService also updates. Click handlers mark chapters in Utils.chapters_downloading and
 * move the shared next-verse pointer. When no run is active they also set Utils.downloading, take
 * the wake lock and call Utils.DownloadVerse. After the service writes a file it notifies
 * QuranProvider.CHAPTERS_URI, and the observer registered in onCreate fetches the next queued
 * verse and redraws the rows, so downloads chain one verse at a time until Utils.downloading is
 * cleared.
 */
package com.melvanex.Quran;

import com.melvanex.quran.presentation.App;

import android.app.ListActivity;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import java.io.File;

public class DownloadActivity extends ListActivity {

	/**
	 * Chapter rows in chapter order; the handlers read chapter n at cursor position n - 1.
	 */
	private Cursor chapterCursor;
	private SimpleCursorAdapter adapter;
	/**
	 * Reciter index used as the first subscript of every Utils download array.
	 */
	private int reciter;
	/**
	 * Kept so onDestroy can unregister the same observer instance.
	 */
	private ContentObserver observer;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent i = getIntent();
		reciter = i.getExtras().getInt("reciter");
		
		setContentView(R.layout.download);

		String[] from = { "_id", "name", "translation", "verses", "verses", "verses" };
        int[] to = { R.id.item_number, R.id.item_name, R.id.item_count, R.id.download_button, R.id.delete_button };
        
        chapterCursor = managedQuery(QuranProvider.CHAPTERS_URI, from, null, null, null);
		adapter = new SimpleCursorAdapter(this, R.layout.download_listitem, chapterCursor, from, to);
		adapter.setViewBinder(new ItemViewBinder());
		setListAdapter(adapter);
		
		// Fires after each DownloadService notification for any chapter URI, since descendants are
		// included. While a run is active it starts the verse recorded in
		// Utils.downloading_next_*, which keeps the chain going. The list is refreshed either way,
		// so counts and button images update.
		getContentResolver().registerContentObserver(QuranProvider.CHAPTERS_URI, true, observer = new ContentObserver(new Handler()) {
			@Override
			public void onChange(boolean selfChange) {
				if (Utils.downloading)
					Utils.DownloadVerse(DownloadActivity.this, Utils.downloading_next_reciter, Utils.downloading_next_chapter, Utils.downloading_next_verse);
				adapter.notifyDataSetChanged();
			}
		});	
	}
	
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		getContentResolver().unregisterContentObserver(observer);
		super.onDestroy();
	}
	
	@Override
    public boolean onSearchRequested() {
    	Intent i = new Intent(this, SearchActivity.class);
    	startActivity(i);
    	return false;
    }	
	
	public class ItemViewBinder implements SimpleCursorAdapter.ViewBinder{
	    @Override
	    public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
	    	int id = cursor.getInt(cursor.getColumnIndex("_id"));
	        switch (view.getId()){
	        case R.id.item_number:
	            ((TextView)view).setText(id + ".");
	            break;
	        case R.id.item_name:
	        	((TextView)view).setText(cursor.getString(cursor.getColumnIndex("name")).toUpperCase() + " (" + cursor.getString(cursor.getColumnIndex("translation")) + ")");
	        	break;
	        case R.id.download_button:
	        	((Button)view).setEnabled(Utils.verse_counts[reciter][id] < cursor.getInt(cursor.getColumnIndex("verses")));
	        	if (Utils.verse_counts[reciter][id] == cursor.getInt(cursor.getColumnIndex("verses")))
	            	((Button)view).setBackgroundResource(R.drawable.downloaded);
	            else if (Utils.chapters_downloading[reciter][id])
	            	((Button)view).setBackgroundResource(R.drawable.downloading);
				else
					((Button)view).setBackgroundResource(R.drawable.download);
        		// The chapter number travels in the tag to onDownloadItemClick and
        		// onDeleteItemClick.
        		view.setTag(id);
	        	break;
	        case R.id.delete_button:
	        	((Button)view).setEnabled(Utils.verse_counts[reciter][id] > 0);
        		view.setTag(id);
	        	break;
	        case R.id.item_count:
	        	((TextView)view).setText(Utils.verse_counts[reciter][id] + "/" + cursor.getString(cursor.getColumnIndex("verses")));
	        }
	        return true;
	    }
	}	
	
	public void onDownloadAllClick(View v) {
		// Every handler does nothing unless external storage is mounted, since the audio files
		// live in its cache directory.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			findViewById(R.id.stop_service_button).setVisibility(View.VISIBLE);
			findViewById(R.id.download_button).setVisibility(View.GONE);
			// Queues each incomplete chapter that is not already queued. The pointer moves only
			// when idle or when the queued reciter has a higher index. Once the first queued
			// chapter starts the run, the reciter matches and later chapters leave the pointer
			// alone, so it ends at the first chapter queued here.
			for (int i = 1; i <= 114; i++) {
				chapterCursor.moveToPosition(i - 1);
				// Stores the total so DownloadService can tell when a chapter is complete and the
				// delete handlers know how many verse flags to clear.
				Utils.verse_totals[reciter][i] = chapterCursor.getInt(chapterCursor.getColumnIndex("verses"));
				if (Utils.verse_counts[reciter][i] < chapterCursor.getInt(chapterCursor.getColumnIndex("verses")) && !Utils.chapters_downloading[reciter][i]) {
					Utils.chapters_downloading[reciter][i] = true;
					if (!Utils.downloading || (Utils.downloading_next_reciter > reciter)) {
						Utils.downloading_next_reciter = reciter;
						Utils.downloading_next_chapter = i;
						Utils.downloading_next_verse = 1;
					}
					if (!Utils.downloading) {
						Utils.downloading = true;
			        	// Taken once per run; onStopItemClick releases it.
			        	App.wakeLock.acquire();
						Utils.DownloadVerse(DownloadActivity.this, reciter, i, 1);
					}
				}
			}
			adapter.notifyDataSetChanged();	
		}
	}
	
	public void onDeleteAllClick(View v) {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			// A reciter's files sit under the external cache in mp3/ followed by that reciter's
			// entry in Utils.reciters_urls.
			File f = new File(getExternalCacheDir() + "/mp3/" + Utils.reciters_urls[reciter]);
			if (f.exists()) {
				File[] mp3s = f.listFiles();
				for (int j = 0; j < mp3s.length; j++)
					mp3s[j].delete();
			}
			f.delete();
		    // For each chapter, resets the count and the verse flags from 0 through the recorded
		    // total. Clearing Utils.downloading afterwards stops the observer from starting more
		    // verses.
		    for (int i = 1; i <= 114; i++) {
				Utils.chapters_downloading[reciter][i] = false;
				Utils.verse_counts[reciter][i] = 0;
				for (int j = 0; j <= Utils.verse_totals[reciter][i]; j++)
					Utils.verses[reciter][i][j] = false;
		    }
		    Utils.downloading = false;
			adapter.notifyDataSetChanged();	
		}
	}	
	
	public void onDownloadItemClick(View v) {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			int i = (Integer)v.getTag();
			chapterCursor.moveToPosition(i - 1);
			Utils.verse_totals[reciter][i] = chapterCursor.getInt(chapterCursor.getColumnIndex("verses"));
			if (Utils.verse_counts[reciter][i] < chapterCursor.getInt(chapterCursor.getColumnIndex("verses"))) {
				// A second click on a queued chapter only clears its flag, dequeuing it without
				// touching the pointer.
				if (Utils.chapters_downloading[reciter][i]) {
					Utils.chapters_downloading[reciter][i] = false;
				} else {
					Utils.chapters_downloading[reciter][i] = true;
					// Moves the pointer when idle, or when this chapter comes first: same reciter
					// with a lower chapter, or a lower reciter index. For example, with reciter 2
					// chapter 10 queued, clicking chapter 5 for reciter 2 points the next fetch at
					// 5:1.
					if (!Utils.downloading || (Utils.downloading_next_reciter == reciter && Utils.downloading_next_chapter > i) || (Utils.downloading_next_reciter > reciter)) {
						Utils.downloading_next_reciter = reciter;
						Utils.downloading_next_chapter = i;
						Utils.downloading_next_verse = 1;
					}
					if (!Utils.downloading) {
						Utils.downloading = true;
			        	App.wakeLock.acquire();
						Utils.DownloadVerse(DownloadActivity.this, reciter, i, 1);
					}
				}
				adapter.notifyDataSetChanged();	
			}
		}
	}
	
	public void onDeleteItemClick(View v) {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			int i = (Integer)v.getTag();
			File f = new File(getExternalCacheDir() + "/mp3/" + Utils.reciters_urls[reciter]);
			if (f.exists()) {
				File[] mp3s = f.listFiles();
				for (int j = 0; j < mp3s.length; j++)
					if (Integer.parseInt(mp3s[j].getName().substring(0, 3)) == i)
						mp3s[j].delete();
			}
			Utils.chapters_downloading[reciter][i] = false;
			Utils.verse_counts[reciter][i] = 0;
			for (int j = 0; j <= Utils.verse_totals[reciter][i]; j++)
				Utils.verses[reciter][i][j] = false;
			adapter.notifyDataSetChanged();	
		}
	}	
	
	public void onStopItemClick(View v) {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			View b = findViewById(R.id.download_button);
			b.setVisibility(View.VISIBLE);
			findViewById(R.id.stop_service_button).setVisibility(View.GONE);
			for (int i = 1; i <= 114; i++)
				Utils.chapters_downloading[reciter][i] = false;
			// Releases the lock only if a run was active, pairing the acquire made when it
			// started. Clearing Utils.downloading then stops the observer chain.
			if (Utils.downloading)
				App.wakeLock.release();
			Utils.downloading = false;
			adapter.notifyDataSetChanged();	
		}
	}		
}
