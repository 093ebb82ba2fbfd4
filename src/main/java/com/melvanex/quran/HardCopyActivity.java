/*
 * Shows a static page with three checkout views. A click on any of them opens the URI stored as
 * that view's tag in whatever app handles ACTION_VIEW. The search key goes to SearchActivity, and
 * Utils builds and handles the options menu from a set of boolean flags.
 */
package com.melvanex.Quran;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

public class HardCopyActivity extends Activity implements View.OnClickListener {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hardcopy);
		
		findViewById(R.id.hardcopy_checkout1).setOnClickListener(this);
		findViewById(R.id.hardcopy_checkout2).setOnClickListener(this);
		findViewById(R.id.hardcopy_checkout3).setOnClickListener(this);		
	}
	
	@Override
	public boolean onSearchRequested() {
		Intent i = new Intent(this, SearchActivity.class);
		startActivity(i);
		return false;
	}	

	@Override
	public void onClick(View v) {
		// Each view needs a tag set in the layout; its string form is parsed as the URI.
		Intent i = new Intent (Intent.ACTION_VIEW, Uri.parse(v.getTag().toString()));
        startActivity(i);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return Utils.CreateOptionsMenu(this, menu, false, false, false, false, true, true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return Utils.OptionsItemSelected(this, item);
	}	
}
