/*
 * Searches verse text for what the user types and shows the matches in batches of 50. A query
 * first narrows the verses with SQL LIKE. nextResult then walks that cursor one occurrence at a
 * time, keeping its place in nextVerse and nextOccurence. Search runs nextResult to the end to
 * count every occurrence, which also rewinds that position, so ShowResults replays the same
 * matches from the start. A leading double quote asks for whole-word matching.
 */
package com.melvanex.Quran;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SearchActivity extends Activity implements View.OnKeyListener, View.OnClickListener {
	private EditText searchInput;
	private ImageView searchButton;
	private TextView searchResultCount;
	private LinearLayout searchResults;
	private String request;
	private Cursor verseCursor;
	/**
	 * nextVerse is the cursor row being scanned. nextOccurence is the last match index in its
	 * lower-cased text, or -1 before the first match. totalShown counts result rows already added
	 * to the list.
	 */
	private int idColumn, chapterColumn, verseColumn, textColumn, totalCount, totalShown = 0, nextVerse, nextOccurence;
	private boolean exactSearch;
	/**
	 * Characters that count as part of a word in whole-word checks. Anything else, including
	 * spaces and punctuation, is a boundary.
	 */
	private String alphabet = "abcdefghijklmnopqrstuvwxyz0123456789";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.search);

		searchInput = (EditText)findViewById(R.id.search_input);
		searchButton = (ImageView)findViewById(R.id.search_button);
		searchResultCount = (TextView)findViewById(R.id.search_result_count);
		searchResults = (LinearLayout)findViewById(R.id.search_results);

		searchInput.setOnKeyListener(this);
		searchButton.setOnClickListener(this);	
	}
	
	private boolean nextResult() {
		String text;
		int startIndex;
		
		// Each call resumes one character after the previous match, so a verse with two
		// occurrences yields two results before the row advances.
		while (verseCursor.moveToPosition(nextVerse)) {
			text = verseCursor.getString(textColumn);
			text = text.toLowerCase();
			startIndex = text.indexOf(request.toLowerCase(), nextOccurence + 1);
			nextOccurence = startIndex;
			
			if (nextOccurence >= 0) {
				if (!exactSearch) { // text contains the sequence
					return true;
				} else if ((nextOccurence <= 0 || !alphabet.contains(text.subSequence(nextOccurence - 1, nextOccurence))) &&
                    (nextOccurence + request.length() >= text.length() || !alphabet.contains(text.subSequence(nextOccurence + request.length(), nextOccurence + request.length() + 1)))) { // exact search
					return true;
				}
			} else {
				nextVerse++;
			}
		}
		
		// Running out of rows rewinds the scan, so the next caller starts again at the first
		// match.
		nextVerse = 0;
		nextOccurence = -1;
		
		return false; // no more matches
	}
	
	private void Search() {
		request = searchInput.getText().toString();
		if (request.length() == 0)
			return;

		exactSearch = false;
		// "\"god\"" and "\"god" both become an exact search for god. A lone quote leaves an empty
		// request, and nothing is searched.
		if ((request.length() > 1) && (request.charAt(0) == '"') && (request.charAt(request.length() - 1) == '"')) {
			exactSearch = true;
			request = request.substring(1, request.length() - 1);
		}  else if ((request.charAt(0) == '"')) {
			exactSearch = true;
			request = request.substring(1);
		}
		if (request.length() == 0)
			return;

		// LIKE only narrows the rows, while nextResult does the case-folded matching and counting.
		// Rows with verse 0 or below are left out, and sqlEscapeString quotes the request.
		verseCursor = managedQuery(QuranProvider.VERSES_URI, null, "verse > 0 AND text LIKE " + DatabaseUtils.sqlEscapeString("%" + request + "%"), null, null);
		idColumn = verseCursor.getColumnIndex("_id");
		chapterColumn = verseCursor.getColumnIndex("chapter");
		verseColumn = verseCursor.getColumnIndex("verse");
		textColumn = verseCursor.getColumnIndex("text");

		nextVerse = 0;
		nextOccurence = -1;
		
		totalCount = 0;
		// This counts occurrences, not verses.
		while(nextResult()) {
			totalCount++;
		};
		
		searchResultCount.setText(getResources().getQuantityString(R.plurals.search_result_count, totalCount, totalCount));
		searchResults.removeAllViews();
		
		totalShown = 0;
		ShowResults();
	}

	private void ShowResults() {
		int resultsToShow = 50, i = 0, occurence = 0;
		SpannableStringBuilder foundString;
		
		LayoutInflater inflater = getLayoutInflater();

		while ((totalShown < totalCount) && (i < resultsToShow) && nextResult()) {
			foundString = new SpannableStringBuilder(verseCursor.getString(textColumn));
			// The highlight span is set before any cutting, and replace shifts it along with the
			// text.
			foundString.setSpan(new ForegroundColorSpan(0xFFFF0000), occurence = nextOccurence, occurence + request.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			// Long verses are trimmed so the match stays visible. For a match at index 100, the
			// text up to the first space at or after index 65 becomes "... ". If no space is
			// found, indexOf gives -1, cutstart becomes 0 and "... " is simply prepended.
			if (foundString.length() > 70 && occurence > 35) {
				int cutstart = foundString.toString().indexOf(" ", occurence - 35) + 1;
	    		foundString.replace(0, cutstart, "... ");
			}
	        
		    RelativeLayout itemLayout = (RelativeLayout)inflater.inflate(R.layout.search_listitem, null);
		    // The tag holds the verse _id, which onClick uses to open .../verses/<id>.
		    itemLayout.setTag(verseCursor.getInt(idColumn));
		    itemLayout.setFocusable(true);
		    itemLayout.setOnClickListener(this);

		    TextView tv;
		    tv = (TextView) itemLayout.findViewById(R.id.item_number);
			tv.setText("" + verseCursor.getInt(chapterColumn) + ":" + verseCursor.getInt(verseColumn) + " - ");
		    tv = (TextView) itemLayout.findViewById(R.id.item_text);
		    tv.setText(foundString);

		    searchResults.addView(itemLayout);

		    i++;
		    totalShown++;
		}
		
		if (totalShown < totalCount) {
			Button nextButton = new Button(this);
			nextButton.setText(R.string.search_more_results);
			nextButton.setOnClickListener(this);
			// The string resource id doubles as the button's view id, so onRestoreInstanceState
			// can find and remove it.
			nextButton.setId(R.string.search_more_results);
			searchResults.addView(nextButton);
		}
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
			Search();
		    return true;
		}
		
		return false;
    }

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.search_button) {
			Search();
		} else if (v instanceof RelativeLayout) {
			Intent verseIntent = new Intent(Intent.ACTION_VIEW, ContentUris.withAppendedId(QuranProvider.VERSES_URI, (Integer)v.getTag()));
			startActivity(verseIntent);
		} else {
			searchResults.removeView(v);
			ShowResults();
		}
	}
	
	@Override
	public boolean onSearchRequested() {
		// Search is already on screen, so the search key does nothing here.
		return false;
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	    
	    outState.putString("searchRequest", searchInput.getText().toString());
	    outState.putInt("totalShown", totalShown);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
	    super.onRestoreInstanceState(savedInstanceState);
	    
	    String searchRequest = savedInstanceState.getString("searchRequest");
	    if (searchRequest != null) {
		    searchInput.setText(searchRequest);
	    	Search();
	    } else {
	    	return;
	    }
	    
	    int wasTotalShown = savedInstanceState.getInt("totalShown", 0);
	    // Re-adds batches until as many rows are shown as before. It removes the more-results
	    // button each time, so the button ends up only after the last batch.
	    while (totalShown < wasTotalShown && totalShown < totalCount) {
	    	Button moreResults = (Button) findViewById(R.string.search_more_results);
	    	if (moreResults != null) {
	    		searchResults.removeView(moreResults);
	    	}
	    	ShowResults();
	    }
	}
}
