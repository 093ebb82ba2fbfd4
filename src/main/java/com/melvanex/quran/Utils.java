/*
 * Shared static helpers for the reader activities: option menus read and write the "settings"
 * preferences (theme, fontsize and reciter indexes), and activities restart themselves when a
 * theme or font choice changes. Verse audio is resolved either to a file under the external cache
 * directory or to a remote URL, and misses are handed to DownloadService. Static arrays indexed by
 * reciter, chapter and verse record which verse files are cached, which are temporary and which
 * chapters are queued. DownloadVerse moves a shared cursor (next reciter, chapter, verse) through
 * the queued chapters.
 */
package com.melvanex.Quran;

import com.melvanex.quran.presentation.App;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils
{
	
	/**
	 * The position in this array is what gets stored under "theme". Menu items use these style ids
	 * as their item ids, so OptionsItemSelected can map a chosen item back to its index.
	 */
	public static int[] themes = {
		R.style.Quran_Default,
		R.style.Quran_Classic,
		R.style.Quran_Desert,
		R.style.Quran_Modern,
		R.style.Quran_Green,
		R.style.Quran_Arabic,
	};
	/**
	 * The index is stored under "fontsize"; the default of 1 selects FontMedium.
	 */
	public static int[] font_sizes = {
		R.style.FontSmall,
		R.style.FontMedium,
		R.style.FontLarge,
	};
	/**
	 * reciters, download_reciters and reciters_urls are parallel arrays: index i in each refers to
	 * the same reciter, and that index is what is stored under "reciter".
	 */
	public static int[] reciters = {
		R.id.Abdul_Basit_Murattal_64kbps,
		R.id.Ghamadi_40kbps,
		R.id.Hani_Rifai_64kbps,
		R.id.Maher_AlMuaiqly_64kbps,
		R.id.Muhammad_Ayyoub_128kbps,
	};
	public static int[] download_reciters = {
		R.id.download_Abdul_Basit_Murattal_64kbps,
		R.id.download_Ghamadi_40kbps,
		R.id.download_Hani_Rifai_64kbps,
		R.id.download_Maher_AlMuaiqly_64kbps,
		R.id.download_Muhammad_Ayyoub_128kbps,
	};
	/**
	 * Each folder name is used both in the remote URL path and in the local cache path.
	 */
	public static String[] reciters_urls = {
		"Abdul_Basit_Murattal_64kbps",
		"Ghamadi_40kbps",
		"Hani_Rifai_64kbps",
		"Maher_AlMuaiqly_64kbps",
		"Muhammad_Ayyoub_128kbps",
	};
	public static String BASE_URL = "http://audio.example/mp3/";
	/**
	 * Sized 5 reciters by 115 so chapter numbers 1 to 114 index directly, leaving slot 0 unused.
	 * verse_counts holds the number of cached files per chapter; verse_totals is the limit
	 * DownloadVerse compares the verse cursor against.
	 */
	public static int[][]      verse_counts = new int[5][115];
	public static int[][]      verse_totals = new int[5][115];
	public static boolean[][]  chapters_downloading = new boolean[5][115];
	/**
	 * The third dimension is 287 so verse numbers up to 286 index directly. tmp_verses marks files
	 * that CleanVerses may delete.
	 */
	public static boolean[][][] verses = new boolean[5][115][287];
	public static boolean[][][] tmp_verses = new boolean[5][115][287];
	public static boolean downloading = false;
	/**
	 * Starting at -1 means the first reciter increment in DownloadVerse lands on reciter 0.
	 */
	public static int downloading_next_reciter = -1;
	public static int downloading_next_chapter = 0;
	public static int downloading_next_verse = 0;
	
	
	/**
	 * Logs the exception class and message, then one line per stack frame giving only the file
	 * name and line number.
	 */
	public static void OutputException(Exception e)
	{
		Log.e("Quran", e.getClass().getName() + ": " + e.getMessage());
		for(StackTraceElement el : e.getStackTrace())
			Log.e("Quran", "    " + el.getFileName() + ": " + el.getLineNumber());
	}
	
	
	/**
	 * Inflates the full menu, then removes each group the caller disabled. For each enabled group
	 * it checks the item matching the saved preference. The reciter default of -1 leaves nothing
	 * checked until a reciter has been chosen.
	 */
	public static boolean CreateOptionsMenu(Activity a, Menu menu, boolean bookmarks_menu, boolean themes_menu, boolean fontsizes_menu, boolean reciters_menu, boolean search_menu, boolean bookmarks_list_menu)
	{
		SharedPreferences prefs = a.getSharedPreferences("settings", 0);
		a.getMenuInflater().inflate(R.menu.menu, menu);
		
		if(!bookmarks_menu)		menu.removeItem(R.id.clear_bookmarks);
		
		if(!themes_menu)		menu.removeItem(R.id.switch_theme);
		else	menu.findItem(themes[prefs.getInt("theme", 0)]).setChecked(true);
		
		if(!fontsizes_menu)		menu.removeItem(R.id.switch_font_size);
		else	menu.findItem(font_sizes[prefs.getInt("fontsize", 1)]).setChecked(true);
		
		if(!reciters_menu)		{menu.removeItem(R.id.switch_reciter); menu.removeItem(R.id.download_reciter);}
		else	{int i = prefs.getInt("reciter", -1); if(i >= 0) menu.findItem(reciters[i]).setChecked(true);}
		
		if(!search_menu)		menu.removeItem(R.id.search);
		
		if(!bookmarks_list_menu)	menu.removeItem(R.id.bookmarks);
		
		return true;
	}
	
	/**
	 * Theme and font choices store their index and set restart. A reciter choice is committed
	 * immediately and does not restart.
	 */
	public static boolean OptionsItemSelected(Activity a, MenuItem item)
	{
		SharedPreferences.Editor ed = a.getSharedPreferences("settings", 0).edit();
		boolean restart = false;
		
		switch(item.getItemId())
		{
		case R.style.Quran_Default:
		case R.style.Quran_Classic:
		case R.style.Quran_Desert:
		case R.style.Quran_Modern:
		case R.style.Quran_Green:
		case R.style.Quran_Arabic:
			for(int i = 0; i < Utils.themes.length; ++i)
				if(item.getItemId() == Utils.themes[i])
					{ed.putInt("theme", i); restart = true;}
			break;
		case R.style.FontSmall:
		case R.style.FontMedium:
		case R.style.FontLarge:
			for(int i = 0; i < Utils.font_sizes.length; ++i)
				if(item.getItemId() == Utils.font_sizes[i])
					{ed.putInt("fontsize", i); restart = true;}
			break;
		case R.id.Abdul_Basit_Murattal_64kbps:
		case R.id.Ghamadi_40kbps:
		case R.id.Hani_Rifai_64kbps:
		case R.id.Maher_AlMuaiqly_64kbps:
		case R.id.Muhammad_Ayyoub_128kbps:
			for(int i = 0; i < Utils.reciters.length; ++i)
				if(item.getItemId() == Utils.reciters[i])
					ed.putInt("reciter", i);
			ed.commit();
			break;
		case R.id.download_Abdul_Basit_Murattal_64kbps:
		case R.id.download_Ghamadi_40kbps:
		case R.id.download_Hani_Rifai_64kbps:
		case R.id.download_Maher_AlMuaiqly_64kbps:
		case R.id.download_Muhammad_Ayyoub_128kbps:
			// Opens DownloadActivity with the index whose download item id matches the selected
			// item.
			for(int i = 0; i < Utils.reciters.length; ++i){
				if(item.getItemId() == Utils.download_reciters[i])
					a.startActivity(new Intent(a, DownloadActivity.class).putExtra("reciter", i));
			}
			break;
		case R.id.clear_bookmarks:
			// Setting restart after deleting the bookmarks makes the current screen reopen without
			// them.
			a.getContentResolver().delete(QuranProvider.BOOKMARKS_URI, null, null);
			restart = true;
			Toast.makeText(a, "Cleared bookmarks", 1000).show();
			break;
		case R.id.bookmarks:
			a.startActivity(new Intent(a, BookmarkActivity.class)); 
			break;
		case R.id.search:
			a.startActivity(new Intent(a, SearchActivity.class)); 
			break;
		case R.id.home:
			Intent intent = new Intent(a, HomeActivity.class);
			// CLEAR_TOP returns to an existing HomeActivity and drops the activities above it. The
			// close case adds the same flag plus a "close" extra.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			a.startActivity(intent);
			break;
		case R.id.close:
			intent = new Intent(a, HomeActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("close", true);
			a.startActivity(intent);
			break;
		}
		
		// Finishing the activity and relaunching it with its own intent recreates it, so it starts
		// again from the newly committed settings.
		if(restart)
		{
			ed.commit();
			Intent intent = a.getIntent();
			a.finish();
			a.startActivity(intent);
		}
		return true;
	}
	
	/**
	 * setTheme has to run before the activity builds its views to take effect. The returned style
	 * id can later be passed to DetectThemeChange.
	 */
	public static int InitTheme(Activity a)
	{
		SharedPreferences prefs = a.getSharedPreferences("settings", 0);   
		int theme = themes[prefs.getInt("theme", 0)];
		a.setTheme(theme);   
		return theme;
	}
	
	/**
	 * Compares the style id recorded when the activity started with the current preference, and
	 * recreates the activity if they differ, for example after another screen changed the theme.
	 */
	public static void DetectThemeChange(Activity a, int theme)
	{
		SharedPreferences prefs = a.getSharedPreferences("settings", 0);   
		if(themes[prefs.getInt("theme", 0)] != theme) {
			Intent i = a.getIntent();
			a.finish();
			a.startActivity(i);
		}
	}
	
	/**
	 * Returns a style resource id, not a size value.
	 */
	public static int GetFontSize(Activity a)
	{
		SharedPreferences prefs = a.getSharedPreferences("settings", 0);   
		return font_sizes[prefs.getInt("fontsize", 1)];
	}
	

	/**
	 * Falls back to reciter 0 when none has been saved.
	 */
	public static String GetVerseUrl(Context c, int chapter_id, int verse_id)
	{
		SharedPreferences prefs = c.getSharedPreferences("settings", 0);   
		int reciter          = prefs.getInt("reciter", 0);
		return GetVerseUrl(c, reciter, chapter_id, verse_id, false);
	}
	
	/**
	 * For reciter 0, chapter 2 and verse 255 the relative path is
	 * "Abdul_Basit_Murattal_64kbps/002255.mp3". If that file is already cached, the local path is
	 * returned. Otherwise the remote URL is returned and DownloadService is started with tmp set
	 * to true. When storage is not mounted, the result is always the remote URL.
	 */
	public static String GetVerseUrl(Context c, int reciter, int chapter_id, int verse_id, boolean preload)
	{
		String relative_path = reciters_urls[reciter] + String.format("/%03d%03d.mp3", chapter_id, verse_id);
		String url = BASE_URL + relative_path;
		
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			String filename = c.getExternalCacheDir() +  "/mp3/" + relative_path;
			(new File(filename)).getParentFile().mkdirs();
			
			if((new File(filename)).exists())
				url = filename;
			else
				c.startService(new Intent(c.getApplicationContext(), DownloadService.class).putExtra("reciter", reciter).putExtra("chapter", chapter_id).putExtra("verse", verse_id).putExtra("url", url).putExtra("filename", filename).putExtra("tmp", true));
		}
		// Preloading resolves the next verse too, which starts its download early. The result of
		// that call is discarded.
		if(preload)
			GetVerseUrl(c, reciter, chapter_id, verse_id+1, false);
		return url;
	}
	
	static public void Linkify(TextView tv)
	{
	    // Linkify the message
	    SpannableString s = SpannableString.valueOf(tv.getText());
		// Matches references such as "2:1-5,7": group 1 is the chapter and group 2 is the list of
		// verses and ranges.
		Pattern pattern = Pattern.compile("\\b(\\d+):([0-9][0-9,-]*)");
		Matcher matcher = pattern.matcher(s);
		while(matcher.find())
		{
			int start  = matcher.start();
			String chapter = matcher.group(1);
			// Each match of this pattern is one verse or one range, and its link always targets
			// the range's first verse.
			Pattern pattern2 = Pattern.compile("([0-9]+)(-[0-9]+)?");
			Matcher matcher2 = pattern2.matcher(matcher.group(2));
			matcher2.find();
		    // The first span also covers "chapter:". For "2:1-5,7" found at offset 0, this span
		    // covers "2:1-5" (offsets 0 to 5) and links to verses/2/1. start then moves past
		    // "2:1-5," to 6, so the span for "7" covers 6 to 7.
		    s.setSpan(new URLSpan("content://com.melvanex.quranprovider/verses/" + chapter + "/" + matcher2.group(1)), start, start + (chapter+":"+matcher2.group(0)).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		    start += (chapter+":"+matcher2.group(0)+",").length();
			while(matcher2.find()){
			    s.setSpan(new URLSpan("content://com.melvanex.quranprovider/verses/" + chapter + "/" + matcher2.group(1)), start, start + matcher2.group(0).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			    start += (matcher2.group(0)+",").length();
			}
		}
		tv.setText(s);
	    
	    // Make the links clickable
		MovementMethod mm = tv.getMovementMethod();
	    // LinkMovementMethod is installed only if it is missing and the view allows clickable
	    // links.
	    if ((mm == null || !(mm instanceof LinkMovementMethod)) && tv.getLinksClickable())
			tv.setMovementMethod(LinkMovementMethod.getInstance());
	}
	
	/**
	 * Rebuilds the cache index from file names, whose first six characters are chapter and verse:
	 * "002255.mp3" gives chapter 2, verse 255.
	 */
	static public void CountVerses(Context c)
	{
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// iterate reciters
			for(int i=0; i<reciters.length; i++){
				
				// iterate cached verses
				String[] files = (new File(c.getExternalCacheDir() +  "/mp3/" + reciters_urls[i])).list();
				// File.list returns null when the reciter folder does not exist.
				if(files == null) continue;
				for(int k=0; k<files.length; k++){
					int chapter = Integer.parseInt(files[k].substring(0,3));
					int verse = Integer.parseInt(files[k].substring(3,6));
					verses[i][chapter][verse] = true;
					++verse_counts[i][chapter];
				}
			}
		}
	}
	
	/**
	 * Deletes the cached files still flagged in tmp_verses and removes them from verses and
	 * verse_counts.
	 */
	static public void CleanVerses(Context c)
	{
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// iterate reciters
			for(int i=0; i<reciters.length; i++){
				
				// iterate cached verses
				String[] files = (new File(c.getExternalCacheDir() +  "/mp3/" + reciters_urls[i])).list();
				if(files == null) continue;
				for(int k=0; k<files.length; k++){
					int chapter = Integer.parseInt(files[k].substring(0,3));
					int verse = Integer.parseInt(files[k].substring(3,6));
					if(tmp_verses[i][chapter][verse]){
						(new File(c.getExternalCacheDir() +  "/mp3/" + reciters_urls[i] + String.format("/%03d%03d.mp3", chapter, verse))).delete();
						verses[i][chapter][verse] = false;
						--verse_counts[i][chapter];
					}
				}
			}
		}
	}
	
	/**
	 * When this chapter is not queued, or the verse cursor has reached its total, the cursor moves
	 * to the next queued chapter of the same reciter, then to the first queued chapter of a later
	 * reciter. If no reciter is left, downloading ends and the wake lock is released. Otherwise
	 * the cursor simply moves on one verse.
	 */
	static public void DownloadVerse(Context c, int reciter, int chapter, int verse)
	{
		String relative_path = reciters_urls[reciter] + String.format("/%03d%03d.mp3", chapter, verse);
		String url = BASE_URL + relative_path;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			String filename = c.getExternalCacheDir() +  "/mp3/" + relative_path;
			(new File(filename)).getParentFile().mkdirs();
			
			if(!chapters_downloading[reciter][chapter] || downloading_next_verse >= verse_totals[reciter][chapter]){
				++downloading_next_chapter;
				// Chapter 114 is the last chapter.
				while(downloading_next_chapter <= 114 && !chapters_downloading[reciter][downloading_next_chapter])
					++downloading_next_chapter;
				if(downloading_next_chapter <= 114)
					downloading_next_verse = 1;

				if(downloading_next_chapter > 114)
				{
					++downloading_next_reciter;
					// The limit of 5 matches the number of reciters in the tables.
					while(downloading_next_reciter < 5){
						for(downloading_next_chapter = 1; downloading_next_chapter <= 114; ++downloading_next_chapter)
							if(chapters_downloading[downloading_next_reciter][downloading_next_chapter]){
								downloading_next_verse = 1;
								break;
							}
						if(downloading_next_chapter <= 114)
							break;
						++downloading_next_reciter;
					}
					if(downloading_next_reciter >= 5){
						downloading = false;
						App.wakeLock.release();
					}
				}
			}else
				++downloading_next_verse;
			// Clearing the temporary flag keeps CleanVerses from deleting this explicitly
			// requested file.
			tmp_verses[reciter][chapter][verse] = false;
			// The service is started only for a queued chapter whose file is missing. Otherwise
			// observers of CHAPTERS_URI are notified so they can refresh.
			if(chapters_downloading[reciter][chapter] && !(new File(filename)).exists())
				c.startService(new Intent(c.getApplicationContext(), DownloadService.class).putExtra("reciter", reciter).putExtra("chapter", chapter).putExtra("verse", verse).putExtra("url", url).putExtra("filename", filename));
			else{
				c.getContentResolver().notifyChange(QuranProvider.CHAPTERS_URI, null);
			}
		}
	}
}
