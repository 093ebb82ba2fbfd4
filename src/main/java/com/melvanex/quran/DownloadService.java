/*
 * Downloads one verse file per queued intent into the path in the "filename" extra, and skips the
 * network when that file already exists. The whole response is buffered in memory, checked against
 * free space on external storage, and written. It is then recorded in Utils: the verse flag is
 * set, the chapter count goes up, and the downloading flag is cleared once the count reaches the
 * total. Every intent ends with a change notification on the chapter URI, which DownloadActivity's
 * observer uses to start the next verse.
 */
package com.melvanex.Quran;

import android.app.IntentService;
import android.content.ContentUris;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.util.ByteArrayBuffer;

public class DownloadService extends IntentService {
	
	public DownloadService() {
		super("DownloadService");
	}

	/**
	 * Created with the service object on the main thread, so posted runnables such as the toast
	 * run there rather than on the worker thread.
	 */
	private Handler mHandler = new Handler();	
	
	@Override
	protected void onHandleIntent(Intent i) {
		String u = i.getExtras().getString("url");
		String f = i.getExtras().getString("filename");
		boolean tmp = i.getExtras().getBoolean("tmp", false);
	
		Log.d("Quran", "Downloading " + u);
		int reciter = i.getExtras().getInt("reciter");
		int chapter = i.getExtras().getInt("chapter");
		int verse = i.getExtras().getInt("verse");
		if (!new File(f).exists()) {
			try {
				URL url = new URL(u);
				URLConnection ucon = url.openConnection();
				InputStream is = ucon.getInputStream();
				BufferedInputStream bis = new BufferedInputStream(is);
	
				ByteArrayBuffer baf = new ByteArrayBuffer(50);
				int current = 0;
				while ((current = bis.read()) != -1) {
					baf.append((byte) current);
				}
	
				StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
				double sdAvailSize = (double) stat.getAvailableBlocks()
						* (double) stat.getBlockSize();
				// If the buffered file outgrows free space, every chapter from this one to 114 is
				// dequeued, and the thrown exception skips the write.
				if (baf.capacity() > sdAvailSize) {
					for (; chapter <= 114; chapter++) {
						Utils.chapters_downloading[reciter][chapter] = false;
						Utils.verses[reciter][chapter][1] = false;
					}
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(getApplicationContext(),
									"No free space on memory card", 1000).show();
						}
					});
					throw new Exception();
				}
				
				new File(f).getParentFile().mkdirs();
				FileOutputStream fos = new FileOutputStream(f);
				fos.write(baf.toByteArray());
				fos.close();
				// Counting only when the flag is first set keeps verse_counts from growing if the
				// same verse is fetched again.
				if (!Utils.verses[reciter][chapter][verse]) {
					Utils.verses[reciter][chapter][verse] = true;
					if (tmp)
						Utils.tmp_verses[reciter][chapter][verse] = true;
					Utils.verse_counts[reciter][chapter]++;
				}
				Utils.chapters_downloading[reciter][chapter] = Utils.chapters_downloading[reciter][chapter]
						&& (Utils.verse_counts[reciter][chapter] < Utils.verse_totals[reciter][chapter]);
				Log.d("Quran", "Downloaded " + u);
				
			} catch (Exception e) {
				Log.d("Quran","Failed " + u);
				Utils.OutputException(e);
			}
	
		}
		// Sent even when the file already existed or the download failed, so the observer always
		// gets its cue.
		getContentResolver().notifyChange(ContentUris.withAppendedId(QuranProvider.CHAPTERS_URI, chapter), null);
	}
}
