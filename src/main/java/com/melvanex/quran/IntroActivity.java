/*
 * Shows one introduction. The activity gets an intro item URI as its intent data, reads that intro
 * row for the title, then queries the intro_text rows for the intro's _id and lists them as styled
 * paragraphs. The text cursor goes to an inner adapter that reads it only as rows scroll into
 * view, so the cursor must stay open while the activity lives, and managedQuery ties it to the
 * activity lifecycle. Theme and font size are read once in onCreate and reused later.
 */
package com.melvanex.Quran;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class IntroActivity extends Activity {
	/**
	 * Paragraph rows of the current intro, shared with TextAdapter, which repositions the cursor
	 * for every view it builds.
	 */
	private Cursor textCursor;
	/**
	 * currentTheme is the theme value recorded at creation and handed back to Utils on resume.
	 * fontSize is passed to setTextAppearance as the style resource for each paragraph.
	 */
	private int currentTheme, fontSize;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		currentTheme = Utils.InitTheme(this);
        fontSize = Utils.GetFontSize(this);
        
		setContentView(R.layout.intro);

		Intent intent = getIntent();
	    Uri introUri = intent.getData();

	    Cursor introCursor = managedQuery(introUri, null, null, null, null);
	    
	    // An empty result means the URI named no intro row, so the screen closes instead of
	    // showing a blank page.
	    if (!introCursor.moveToFirst()) {
	    	finish();
	    } else {
	    	// activity title
	    	TextView tv = (TextView) findViewById(R.id.activity_title);
	    	tv.setText(introCursor.getString(introCursor.getColumnIndex("name")));
	    	
	    	// intro text
			long id = introCursor.getLong(introCursor.getColumnIndex("_id"));
			
			// For intro _id 5 this builds .../intro/text/5, which the provider turns into the
			// condition intro = 5 on intro_text.
			Uri dataUri = ContentUris.withAppendedId(QuranProvider.INTRO_TEXT_URI, id);
	        textCursor = managedQuery(dataUri, null, null, null, null);
	        
	        ListView lv = (ListView)findViewById(R.id.intro_text);
	        lv.setAdapter(new TextAdapter(textCursor));
	    }
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		Utils.DetectThemeChange(this, currentTheme);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return Utils.CreateOptionsMenu(this, menu, false, true, true, false, true, true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return Utils.OptionsItemSelected(this, item);
	}

	/**
	 * Adapter over the paragraph cursor. Item and id are both just the position, since rows are
	 * only used through getView.
	 */
	private class TextAdapter extends BaseAdapter {
		private Cursor cursor;
		
		public TextAdapter(Cursor c) {
			cursor = c;
		}
		
		@Override
		public int getCount() {
			return cursor.getCount();
		}
	
		@Override
		public Object getItem(int position) {
			return position;
		}
	
		@Override
		public long getItemId(int position) {
			return position;
		}
	
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView tv;
			
			// creating view if needed
			if(convertView == null) {
				tv = new TextView(parent.getContext());
			} else {
				tv = (TextView) convertView;
			}
			
			// moving cursor to position
			try {
				// If the move fails, it is logged and the view is returned unfilled, so a recycled
				// view keeps its old text.
				cursor.moveToPosition(position);
			} catch (Exception ex) {
				Utils.OutputException(ex);
				return tv;
			}
				
			// Rows with quote > 0 are centered in italics. All others are left aligned, with a 20
			// px indent on the first line only.
			int quote = cursor.getInt(cursor.getColumnIndex("quote"));
			String originalText = cursor.getString(cursor.getColumnIndex("text"));
	        // The stored text holds HTML markup. fromHtml turns it into styled text before the
	        // extra span is laid over its whole length.
	        SpannableString text = new SpannableString(Html.fromHtml(originalText));
	        
            if (quote > 0) {
				tv.setGravity(Gravity.CENTER);
            	text.setSpan(new StyleSpan(Typeface.ITALIC), 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else  {
				tv.setGravity(Gravity.LEFT);
            	text.setSpan(new LeadingMarginSpan.Standard(20, 0), 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
			tv.setText(text);
		    tv.setTextAppearance(parent.getContext(), fontSize);
		    
		    Utils.Linkify(tv);
			
			return tv;
		}
	}
	
	@Override
	public boolean onSearchRequested() {
		// The search key opens SearchActivity directly, and returning false means no system search
		// dialog is shown.
		Intent searchIntent = new Intent(this, SearchActivity.class);
		startActivity(searchIntent);
		return false;
	}
}
