/*
 * Shows one chapter's verses and recites them verse by verse with a MediaPlayer. onCreate resolves
 * the incoming URI to a chapter and optionally a verse to mark, loads the chapter and verse
 * cursors, builds the layout, and may start playback at once. selectedVersePosition is the shared
 * state: SetSelected moves the highlight while skipping rows whose verse number is 0 or less, and
 * calls Start when playing is true. Start loads the selected verse's URL and prepares it
 * asynchronously, onPrepared starts it, and onCompletion calls Next, which advances and at the
 * chapter end opens the next chapter with a "play" extra. Stop resets the player and runs on
 * pause, on errors and at the end.
 */
package com.melvanex.Quran;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

public class ChapterActivity extends Activity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener
{
	private static final int NO_WIFI_CONNECTION = 1;
	
	/**
	 * Holds a cursor and list position, or -1 when nothing is selected; the previous, next,
	 * bookmark, share and play handlers all read it.
	 */
	private int selectedVersePosition = -1;
	private ListView verseList;
	private Cursor verseCursor, chapterCursor;
	/**
	 * While true, each change of selection restarts recitation at the new verse.
	 */
	private boolean playing = false;
	private MediaPlayer mediaPlayer = new MediaPlayer();
	private Handler handler = new Handler();
	private int fontSize, currentTheme;

	/**
	 * Rebuilt from the already loaded cursors in onCreate and after configuration changes, so a
	 * rotation keeps the chapter, the selection and the pause icon; the title reads like "2. name"
	 * with the translation on a second line in parentheses.
	 */
	private void initLayout()
	{
		setContentView(R.layout.chapter);
        TextView title = (TextView)findViewById(R.id.activity_title);
        title.setText(chapterCursor.getString(chapterCursor.getColumnIndex("_id")) + ". " + chapterCursor.getString(chapterCursor.getColumnIndex("name")) + "\n" +
        		"(" + chapterCursor.getString(chapterCursor.getColumnIndex("translation")) + ")");

        verseList = (ListView)findViewById(R.id.verses_list);
        verseList.setAdapter(new VersesAdapter(verseCursor));
        verseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				SetSelected(view);
			}
		});
        verseList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				SetSelected(view);
			}

			public void onNothingSelected(AdapterView<?> parent) {
				SetSelected((View)null);
			}
		});

        if(playing)
        {
        	// Show pause button since playback is running
        	findViewById(R.id.media_panel_play_pause).setBackgroundResource(R.drawable.pause);
        }
        
        // Restore the previously selected position
        verseList.setSelection(selectedVersePosition);
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialize theme (if theme changed, restart activity)
        currentTheme = Utils.InitTheme(this);
        
        fontSize = Utils.GetFontSize(this);
        
        // Setup media player listeners
    	mediaPlayer.setWakeMode(this, android.os.PowerManager.FULL_WAKE_LOCK);
    	mediaPlayer.setOnCompletionListener(this);   
    	mediaPlayer.setOnPreparedListener(this);
    	mediaPlayer.setOnErrorListener(this);
        
        // Load cursor for chapter
        Uri chapterUri = getIntent().getData();
        int matchedUri = QuranProvider.uriMatcher.match(chapterUri);
        int markedVerseId = 0;
        // Match codes 4 and 5 both query the incoming URI and, when it yields a row, take the
        // chapter from its "chapter" column and remember its _id as the verse to mark.
        if(matchedUri == 4 || matchedUri == 5)
        {
        	Cursor cursor = managedQuery(chapterUri, null, null, null, null);
        	if(cursor.getCount()>0 && cursor.moveToFirst())
        	{
        		chapterUri = ContentUris.withAppendedId(QuranProvider.CHAPTERS_URI, cursor.getInt(cursor.getColumnIndex("chapter")));
        		markedVerseId = cursor.getInt(cursor.getColumnIndex("_id"));
        	}
        	else
        	{
        		// When the query is empty, only code 4 falls back to parsing path segment 1 as the
        		// chapter number, and a non-numeric segment throws; code 5 closes the activity.
        		if(matchedUri == 4)
        			chapterUri = ContentUris.withAppendedId(QuranProvider.CHAPTERS_URI, Integer.parseInt(chapterUri.getPathSegments().get(1)));
        		else
        		{
        			finish();
        			return;
        		}
        	}
        }
        chapterCursor = managedQuery(chapterUri, null, null, null, null);
        // An unknown chapter closes the activity before any layout is built.
        if (!chapterCursor.moveToFirst())
        {
        	finish();
        	return;
        }
        
        // Load cursor for verses
    	String where = "chapter = " + chapterCursor.getString(chapterCursor.getColumnIndex("_id"));
        // The where clause is built from the chapter's own _id, so the verse cursor holds that
        // chapter's rows only.
        verseCursor = managedQuery(QuranProvider.VERSES_URI, null, where, null, null);
        
        initLayout();
        
        // Counts rows until the cursor _id equals the marked verse id, then scrolls to that
        // position and highlights it.
        if(markedVerseId>0)
        {
        	verseCursor.moveToFirst();
        	int count = 0;
        	int markedVerseIdCol = verseCursor.getColumnIndex("_id");
        	do
        	{
        		if(verseCursor.getInt(markedVerseIdCol) == markedVerseId)
        		{
        			verseList.setSelection(count);
        			SetSelected(verseList.getChildAt(count));
        			break;
        		}
        		
        		count++;
        	} while(verseCursor.moveToNext());
        }
        
        // Start playback if coming from Next click
        if(getIntent().hasExtra("play"))
        {
        	playing = true;
        	// Posted so it runs after onCreate returns; with playing already true, SetSelected(0)
        	// selects the first verse row and starts recitation.
        	handler.post(new Runnable() {
				public void run() {
					SetSelected(0);
				}
			});
        }
    }
    
    /**
     * A null view clears the selection; any other view is turned into its list position.
     */
    private void SetSelected(View target)
    {
    	if(target == null)
    		SetSelected(-1);
    	else
    		SetSelected(verseList.getPositionForView(target));
    }
        
    /**
     * Starts at the given position and walks forward to the first row whose verse is above 0, so
     * position 0 on a chapter whose row 0 has verse 0 selects position 1; a position outside the
     * cursor, such as -1 or one past the end, falls through to the deselect code below.
     */
    private void SetSelected(int position)
    {
    	if(verseCursor.moveToPosition(position))
    	{
    		do
    		{
		    	int verse = verseCursor.getInt(verseCursor.getColumnIndex("verse"));
		    	if(verse>0)
		    	{
			    	int newPosition = verseCursor.getPosition();
	    			// Reselecting the current row changes nothing and does not restart playback.
	    			if(newPosition!=selectedVersePosition)
	    			{
	    				// Unselect current position
	    				if(selectedVersePosition!=-1 && selectedVersePosition >= verseList.getFirstVisiblePosition() && selectedVersePosition <= verseList.getLastVisiblePosition())
			    			verseList.getChildAt(selectedVersePosition - verseList.getFirstVisiblePosition()).setBackgroundResource(0);
			    		
	    				// Select new position
	    				selectedVersePosition = newPosition;
	    				// Child views exist only for visible rows, so the index is relative to the
	    				// first visible position.
	    				if(selectedVersePosition >= verseList.getFirstVisiblePosition() && selectedVersePosition <= verseList.getLastVisiblePosition())
	    		    		verseList.getChildAt(selectedVersePosition - verseList.getFirstVisiblePosition()).setBackgroundResource(R.drawable.list_bg);
	    		    	// Scrolls when the new row is before the first visible row or at or past
	    		    	// the last one.
	    		    	if(selectedVersePosition >= verseList.getLastVisiblePosition() || selectedVersePosition < verseList.getFirstVisiblePosition())
	    		    	{
	    		    		verseList.setSelection(selectedVersePosition);
	    		    	}
	    		    	
			    		if(playing)
			        	{
			        		Start();
			        	}
	    			}
	    			return;
		    	}
    		} while(verseCursor.moveToNext());	
    	}
    	
		// Deselect
		if(selectedVersePosition!=-1 && selectedVersePosition >= verseList.getFirstVisiblePosition() && selectedVersePosition <= verseList.getLastVisiblePosition())
			verseList.getChildAt(selectedVersePosition - verseList.getFirstVisiblePosition()).setBackgroundResource(0);
		// -1 here is what Next reads as the end of the chapter.
		selectedVersePosition = -1;
    }
    
    @Override
    protected void onPause() {
    	// Leaving the screen always stops recitation and resets the player.
    	super.onPause();
    	
    	// Stop playback
    	Stop();
    }
    
    @Override
    protected void onResume() {
    	super.onResume();

    	Utils.DetectThemeChange(this, currentTheme);
    }
    
    @Override
	protected void onDestroy() {
		super.onDestroy();
		
        // Release mediaplayer
		mediaPlayer.release();
	}
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    	super.onConfigurationChanged(newConfig);
    	
    	// Configuration changed, so rebuild the layout
    	initLayout();
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	super.onCreateOptionsMenu(menu);
    	
        return Utils.CreateOptionsMenu(this, menu, false, true, true, true, true, true);
    }
    
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
    	super.onOptionsItemSelected(item);
    	
    	return Utils.OptionsItemSelected(this, item);
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		
		// -1 means no reciter has been chosen; otherwise the stored index picks the menu item id
		// in Utils.reciters to show as checked.
		int reciterId = getSharedPreferences("settings", 0).getInt("reciter", -1);
		if(reciterId>=0)
			menu.findItem(Utils.reciters[reciterId]).setChecked(true);
		
		return true;
	}
	
	@Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.submenu, menu);
	    // This menu is only opened from onPlayPauseClick, to pick a reciter.
	    menu.setHeaderTitle("Choose recitation");
	}
	
    @Override
    public boolean onContextItemSelected(MenuItem item) {
    	SharedPreferences.Editor editor = getSharedPreferences("settings", 0).edit();
    	int selectedItemId = item.getItemId();
    	// Stores the index of the matching entry in Utils.reciters, not the menu item id itself.
    	for(int reciter = 0 ; reciter < Utils.reciters.length ; reciter++)
    	{
    		if(selectedItemId == Utils.reciters[reciter])
    		{
    			editor.putInt("reciter", reciter);
    			break;
    		}
    	}
    	editor.commit();
    	
    	// Replays the play press, which starts recitation now that a reciter is stored; if the
    	// item matched no reciter and none was stored before, the chooser opens again.
    	onPlayPauseClick(findViewById(R.id.media_panel_play_pause));

    	return true;
    }
	
    @Override
	public boolean onSearchRequested() {
		startActivity(new Intent(this, SearchActivity.class));
		
		return false;
	}

    /**
     * The parameter is a cursor position, not a verse number; rows with verse 0 or below are never
     * bookmarked.
     */
    public void BookmarkVerse(int verse)
    {
    	verseCursor.moveToPosition(verse);
    	int verseId = verseCursor.getInt(verseCursor.getColumnIndex("_id"));
    	int chapter = verseCursor.getInt(verseCursor.getColumnIndex("chapter"));
    	int verseNumber = verseCursor.getInt(verseCursor.getColumnIndex("verse"));

    	if(verseNumber<=0)
    		return;
    	
		ContentValues values = new ContentValues();
		values.put("verseid", verseId);
		values.put("chapter", chapter);
		values.put("verse", verseNumber);
		getContentResolver().insert(QuranProvider.BOOKMARKS_URI, values);
		Toast.makeText(this, getResources().getString(R.string.added_bookmark, "" + chapter + ":" + verseNumber), 1000).show();
    }
    
    public void onBookmarkClick(View target)
    {
    	if(selectedVersePosition!=-1)
    	{
    		BookmarkVerse(selectedVersePosition);
    	}
    }
    
    public void onPreviousClick(View target)
    {
    	// Because SetSelected walks forward, moving back onto a verse-0 row lands on the current
    	// row again, so position 1 stays selected when row 0 has verse 0.
    	SetSelected(selectedVersePosition - 1);
    }
    
    public void onPlayPauseClick(View target)
    {
    	if(playing)
    	{
    		Stop();
    	}
    	else
    	{
    		int reciterId = getSharedPreferences("settings", 0).getInt("reciter", -1);
    		if(reciterId < 0)
    		{
    			// Ask for reciters
    			registerForContextMenu(target);
    			// Registered only for the duration of this call, so a long press on the button
    			// does not open the chooser.
    			openContextMenu(target);
    			unregisterForContextMenu(target);
    		}
    		else
    		{
        		// With nothing selected, playback begins at the first verse row.
        		if(selectedVersePosition==-1)
        			SetSelected(0);
    			
    			Start();
    		}
    	}
    }
    
    public void onNextClick(View target)
    {
    	Next();
    }
    
    public void onShareClick(View target)
    {
    	if(selectedVersePosition!=-1)
    	{
    		verseCursor.moveToPosition(selectedVersePosition);
    		int chapter = verseCursor.getInt(verseCursor.getColumnIndex("chapter"));
    		int verse = verseCursor.getInt(verseCursor.getColumnIndex("verse"));
    		String text = verseCursor.getString(verseCursor.getColumnIndex("text"));
    		
    		// Shares plain text such as "2:255. " followed by the verse text.
    		Intent sendIntent = new Intent(Intent.ACTION_SEND)
   		      .setType("text/plain")
   		      .putExtra(Intent.EXTRA_TEXT, "" + chapter + ":" + verse + ". " + text);

            startActivity(Intent.createChooser(sendIntent, "Share using"));
		}
    }
    
    /**
     * Wraps the activity's verse cursor rather than a copy, so every read first moves it to the
     * wanted position; getItem and getItemId simply return the position.
     */
    private class VersesAdapter extends BaseAdapter
    {
    	private Cursor cursor;
    	
    	public VersesAdapter(Cursor c)
    	{
    		cursor = c;
    	}
    	
		public int getCount() {
			return cursor.getCount();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			TextView tv;
			
			if(convertView == null)
			{
				tv = new TextView(parent.getContext());
			}
			else
				tv = (TextView)convertView;
			
			try
			{
				cursor.moveToPosition(position);
			}
			catch(Exception ex)
			{
				Utils.OutputException(ex);
				return tv;
			}
			
			int verse = cursor.getInt(cursor.getColumnIndex("verse"));
			String text = cursor.getString(cursor.getColumnIndex("text"));

			tv.setGravity(Gravity.LEFT);
			String displayText = "";
			// Numbered rows get a "3. " style prefix and left alignment; verse-0 rows are centred
			// with no number.
			if(verse>0)
				displayText += verse + ". ";
			else
				tv.setGravity(Gravity.CENTER);
			
			tv.setText(Html.fromHtml(displayText + text));
			// fontSize from Utils is applied as a text appearance style resource.
			tv.setTextAppearance(parent.getContext(), fontSize);
			// The background is set on every bind, so a recycled view never keeps another row's
			// highlight.
			tv.setBackgroundResource(position==selectedVersePosition ? R.drawable.list_bg : 0);
			
			return tv;
		}

    }

	public void onCompletion(MediaPlayer mp) {
		 // Go onto the next verse
		Next();
	}

	/**
	 * Called after prepareAsync in Start, so recitation begins only once the source is ready.
	 */
	public void onPrepared(MediaPlayer mp) {
		mp.start();
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch(id)
		{
		case NO_WIFI_CONNECTION:
			dialog = new AlertDialog.Builder(this)
			.setCancelable(false)
			.setMessage(R.string.no_wifi_connection)
			.setNegativeButton(R.string.close_btn, null)
			.create();
			break;
		}

		return dialog;
	}
	
	private void Start()
	{
    	// Starting with no selection, as at the end of a chapter, just stops.
    	if(selectedVersePosition==-1)
    	{
    		Stop();
    	}
    	else
    	{
			playing = true;
			View playPause = findViewById(R.id.media_panel_play_pause);
			playPause.setBackgroundResource(R.drawable.pause);
			
			verseCursor.moveToPosition(selectedVersePosition);
			int chapterNumber = verseCursor.getInt(verseCursor.getColumnIndex("chapter"));
			int verseNumber = verseCursor.getInt(verseCursor.getColumnIndex("verse"));

			// Reset first so setDataSource is valid whatever state the previous verse left the
			// player in.
			mediaPlayer.reset();
			try
			{
				// The reciter falls back to index 0 here, and the last argument is true for every
				// row except the last one in the cursor.
				mediaPlayer.setDataSource(Utils.GetVerseUrl(this,  getSharedPreferences("settings", 0).getInt("reciter", 0), chapterNumber, verseNumber, selectedVersePosition < (verseCursor.getCount()-1)));
		    	mediaPlayer.prepareAsync();
			}
			catch(Exception ex)
			{
				// Any failure to set or prepare the source stops playback rather than leaving the
				// pause icon shown.
				Stop();
			}
    	}
	}
	
	private void Stop()
	{
		playing = false;
		View playPause = findViewById(R.id.media_panel_play_pause);
		playPause.setBackgroundResource(R.drawable.play);
		mediaPlayer.reset();
	}
	
	private void Next()
	{
		// A result of -1 means there was no later verse row.
		SetSelected(selectedVersePosition + 1);
		
		// Check if we're at the end
		if(selectedVersePosition < 0)
		{
			chapterCursor.moveToFirst();
			int nextChapter = chapterCursor.getInt(chapterCursor.getColumnIndex("_id"));
			// For chapter ids below 114 and only while playing, the next id is opened with a
			// "play" extra and this screen finishes; chapter 2 leads to chapter 3.
			if(nextChapter < 114 && playing)
			{
				// Start the next chapter
				startActivity(new Intent(Intent.ACTION_VIEW, ContentUris.withAppendedId(QuranProvider.CHAPTERS_URI, nextChapter +1)).putExtra("play", true));
				finish();
			}
			else
				Stop();
		}
	}

	/**
	 * Returning true marks the error as handled, so the player does not also call onCompletion and
	 * advance.
	 */
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Stop();
		showDialog(NO_WIFI_CONNECTION);
		
		return true;
	}
}
