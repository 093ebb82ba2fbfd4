/*
 * Shows the subject index from QuranProvider.INDEX_URI as a list, plus a bar of clickable letters
 * above it. Rows with a positive letter column are headings whose value is a character code; other
 * rows are HTML entries shown with the user's font style and links. onCreate records each
 * heading's cursor position in letters, indexed from 0 for A, and onClick scrolls the list there.
 * The letter bar is wrapped into as many centered rows as its total measured width needs.
 */
package com.melvanex.Quran;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class IndexActivity extends Activity implements View.OnClickListener {
	private int fontSize;
	private int currentTheme;
	private Cursor indexCursor;
	/**
	 * Cursor position of each letter's heading, indexed by letter code minus 65; letters with no
	 * heading stay 0.
	 */
	private int[] letters = new int[26];
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		currentTheme = Utils.InitTheme(this);
		fontSize = Utils.GetFontSize(this);

		setContentView(R.layout.index);

		indexCursor = managedQuery(QuranProvider.INDEX_URI, null, null, null, null);
		ListView indexList = (ListView)findViewById(R.id.index_list);
		indexList.setAdapter(new IndexAdapter(this, indexCursor));
		
		LinearLayout indexLayout = (LinearLayout)findViewById(R.id.index_index);

		// Space available for the letter bar: screen width minus the bar's horizontal padding.
		int width = getWindowManager().getDefaultDisplay().getWidth() - indexLayout.getPaddingLeft() - indexLayout.getPaddingRight();
		int indexWidth = 0;
        int index = indexCursor.getColumnIndex("letter");
        TextView[] letterTextViews = new TextView[26];
        if (indexCursor.moveToFirst()){
            do {
            	int letter = indexCursor.getInt(index);
            	if (letter > 0) {
            		TextView letterTextView = new TextView(this);
	        		letterTextView.setText(" " + Character.toString((char)letter) + " ");
	        		letterTextView.setOnClickListener(this);
	        		letterTextView.setTextAppearance(this, R.style.IndexLetter);
	        		// Shifts the code so A maps to slot 0, for both the tag read by onClick and
	        		// the two arrays.
	        		letter -= 65;
					letterTextView.setTag(letter);
	        		// Measuring with unspecified specs gives each letter's natural width, which is
	        		// summed to decide how many rows the bar needs.
	        		letterTextView.measure(0, 0);
        			indexWidth += letterTextView.getMeasuredWidth();
        			letterTextViews[letter] = letterTextView;
        			letters[letter] = indexCursor.getPosition();
            	}
            } while (indexCursor.moveToNext());
        }
        
        // Rows are the total width divided by the available width, rounded up, and the letter
        // slots are split evenly across them. For example, 1000 px of letters on 480 px gives 3
        // rows of 9 slots, covering 0-8, 9-17 and 18-25. Slots with no heading add nothing, so a
        // row can hold fewer letters.
        int lines = (int)Math.ceil((float)indexWidth / width);
        int letters_per_line = (26 + lines - 1) / lines;
        for (int j=0; j < lines; j++) {
	        LinearLayout ll = new LinearLayout(this);
	        ll.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
	        for (int k=(j*letters_per_line); k < ((j+1) * letters_per_line) && k < 26; k++) {
	        	if (letterTextViews[k] != null) {
	        		ll.addView(letterTextViews[k]);
	        	}
	        }
	        indexLayout.addView(ll);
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
	
	@Override
	public boolean onSearchRequested() {
		Intent i = new Intent(this, SearchActivity.class);
		startActivity(i);
		return false;
	}
	
	private class IndexAdapter extends BaseAdapter {
		private Context context;
		private Cursor cursor;

		public IndexAdapter(Context c, Cursor cu) {
			cursor = cu;
			context = c;
		}

		@Override
		public int getCount() {
			return cursor.getCount();
		}

		@Override
		public Object getItem(int position) {
			// Items are identified by cursor position only; getView reads the row itself.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView tv;
			if (convertView == null) {
				tv = new TextView(context);
			} else {
				tv = (TextView) convertView;
			}
			// Recycled views are restyled in both branches, since a heading view may come back as
			// an entry and vice versa.
			cursor.moveToPosition(position);
			int letter = cursor.getInt(cursor.getColumnIndex("letter"));
			String text = cursor.getString(cursor.getColumnIndex("text"));
			if (letter > 0) {
				tv.setTextAppearance(context, R.style.IndexLetter);
				tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
				tv.setText("(" + text + ")");
			} else {
				// fontSize is applied here as a text appearance style resource.
				tv.setTextAppearance(context, fontSize);
				tv.setGravity(Gravity.LEFT);
				SpannableString s = new SpannableString(Html.fromHtml(text));
				// Hanging indent: the first line starts at 0 and the following lines are indented
				// 20 pixels.
				s.setSpan(new LeadingMarginSpan.Standard(0, 20), 0, s.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				tv.setText(s);
				Utils.Linkify(tv);	
			}			
			return tv;
		}

	}

	@Override
	public void onClick(View v) {
		// Only letter views carry an Integer tag; other clicks are ignored.
		if (v.getTag() instanceof Integer) {
			int letter = (Integer) v.getTag();
			ListView listView = (ListView) findViewById(R.id.index_list);
			listView.setSelection(letters[letter]);
		}
	}
	
}
