/*
 * Serves the app's SQLite database through a content provider. A static UriMatcher maps fixed URIs
 * to codes. Each code picks a table, or the bookmarks–verses join, and item URIs add a WHERE
 * condition built from their numeric path segments. Only the bookmarks table accepts inserts and
 * deletes, and those notify observers of the URI used. The inner helper builds the database from
 * two SQL scripts in the app assets on first open and rebuilds the text tables whenever
 * DATABASE_VERSION rises.
 */
package com.melvanex.Quran;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;

public class QuranProvider extends ContentProvider {
	public static final String AUTHORITY = "com.melvanex.quranprovider";
	
	public static final String DATABASE_NAME = "quran.db";
	/**
	 * Raising this number makes the helper run onUpgrade on the next open, which reloads the text
	 * tables from the assets.
	 */
	public static final int DATABASE_VERSION = 16;
	
    /**
     * Matches no pattern in uriMatcher, so a query on it only opens the database and returns null.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY);
    public static final Uri CHAPTERS_URI = Uri.parse("content://" + AUTHORITY + "/chapters");
    public static final Uri VERSES_URI = Uri.parse("content://" + AUTHORITY + "/verses");
    public static final Uri VERSES_SEARCH_URI = Uri.parse("content://" + AUTHORITY + "/verses/search");
    public static final Uri INTRO_URI = Uri.parse("content://" + AUTHORITY + "/intro");
    public static final Uri INTRO_TEXT_URI = Uri.parse("content://" + AUTHORITY + "/intro/text");
    public static final Uri INDEX_URI = Uri.parse("content://" + AUTHORITY + "/index");
    public static final Uri BOOKMARKS_URI = Uri.parse("content://" + AUTHORITY + "/bookmarks");

    public static final String CONTENT_CHAPTER_TYPE = "vnd.android.cursor.item/vnd.melvanex.quran.chapter";
    public static final String CONTENT_VERSE_TYPE = "vnd.android.cursor.item/vnd.melvanex.quran.verse";
    public static final String CONTENT_INTRO_TYPE = "vnd.android.cursor.item/vnd.melvanex.quran.intro";

	public static final int URI_CHAPTERS = 1,
						 URI_CHAPTER = 2,
						 URI_VERSES = 3,
						 URI_VERSE = 4,
						 URI_VERSEID = 5,
            			 URI_INTROS = 6,
            			 URI_INTRO = 7,
            			 URI_INTRO_TEXT = 8,
            			 URI_INDEX = 9,
            			 URI_BOOKMARKS = 10,
            			 URI_BOOKMARK = 11;

    /**
     * '#' matches one numeric segment, so "intro/text/5" falls to URI_INTRO_TEXT rather than
     * URI_INTRO, since "text" is not a number.
     */
    public static final UriMatcher uriMatcher;
    
    private DatabaseHelper dbHelper;
    
    static {
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI(AUTHORITY, "chapters", URI_CHAPTERS);
		uriMatcher.addURI(AUTHORITY, "chapters/#", URI_CHAPTER);
		uriMatcher.addURI(AUTHORITY, "verses", URI_VERSES);
		uriMatcher.addURI(AUTHORITY, "verses/#/#", URI_VERSE);
		uriMatcher.addURI(AUTHORITY, "verses/#", URI_VERSEID);
		uriMatcher.addURI(AUTHORITY, "intro", URI_INTROS);
		uriMatcher.addURI(AUTHORITY, "intro/#", URI_INTRO);
		uriMatcher.addURI(AUTHORITY, "intro/text/#", URI_INTRO_TEXT);
		uriMatcher.addURI(AUTHORITY, "index", URI_INDEX);
		uriMatcher.addURI(AUTHORITY, "bookmarks", URI_BOOKMARKS);
		uriMatcher.addURI(AUTHORITY, "bookmarks/#", URI_BOOKMARK);
	}
    
    static class DatabaseHelper extends SQLiteOpenHelper {
        private final Context myContext;

    	public DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
            this.myContext = context;
    	}

		/**
		 * Runs quran.sql and then quran.2.sql. Each file is read whole as UTF-8 and split into
		 * statements on a semicolon followed by a newline, so statements in the scripts must end
		 * that way.
		 */
		@Override
    	public void onCreate(SQLiteDatabase db) {
			Log.d("Quran", "Populating db");
        	String myTableCreation = "";
            for (String fileName : new String[]{"quran.sql", "quran.2.sql"})
            {
            	//Read file
            	try
            	{
		            InputStream is = myContext.getAssets().open(fileName);
		            StringWriter writer = new StringWriter();
		            Reader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
		            char[] buffer = new char[1024];
		            int n;
		            while ((n = reader.read(buffer)) != -1) {
		                 writer.write(buffer, 0, n);
		             }
		            is.close();
		            myTableCreation = writer.toString();
            	}
            	catch (IOException ex)
            	{
                	Utils.OutputException(ex);
            	}

            	//Create DB
	        	String[] tableCreation = myTableCreation.split(";\n");
	        	
	        	// A failing statement is logged and ends that script, but the next script still
	        	// runs.
	        	for (String s : tableCreation) {
	        		if (!s.isEmpty()) {
		        		try {
				        	db.execSQL(s);
		        		} catch (Exception ex) {
				        	Log.w("Quran", "Fail at '" + s + "'");
		    				Utils.OutputException(ex);
		    				break;
		        		}
	        		}
	        	}
            }
	       	Log.d("Quran", "Populated db");
    	}
	
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.d("Quran", "Upgrading db");
	    	// Only the content tables are dropped here. bookmarks is dropped only when oldVersion
	    	// is negative, so saved bookmarks normally survive an upgrade, and onCreate then
	    	// repopulates from the scripts.
	    	db.execSQL("DROP TABLE IF EXISTS chapters");
	    	db.execSQL("DROP TABLE IF EXISTS verses");
	    	db.execSQL("DROP TABLE IF EXISTS terms");
	    	db.execSQL("DROP TABLE IF EXISTS intro");
	    	db.execSQL("DROP TABLE IF EXISTS intro_text");
	    	if (oldVersion < 0) {
	    		db.execSQL("DROP TABLE IF EXISTS bookmarks");
	    	}
	        onCreate(db);
			Log.d("Quran", "Upgraded db");
		}
	}

	@Override
		public boolean onCreate()
	{
		dbHelper = new DatabaseHelper(getContext());
		
		return true;
	}
	
	/**
	 * Opening a writable database forces the helper to create or upgrade the file, so callers can
	 * fill it before the first real query.
	 */
	public void populate() {
		dbHelper.getWritableDatabase();
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {

	    SQLiteDatabase qb = null;
	    
	    String tableName;

	    
	    // This first switch chooses the table, and the second one builds the row condition.
	    switch (uriMatcher.match(uri)) {
		    case URI_CHAPTERS:
		    case URI_CHAPTER:
		    	tableName = "chapters";
		    	break;
		    case URI_VERSES:
		    case URI_VERSE:
		    case URI_VERSEID:
		    	tableName = "verses";
		    	break;
		    case URI_INTROS:
		    case URI_INTRO:
		    	tableName = "intro";
		    	break;
		    case URI_INTRO_TEXT:
		    	tableName = "intro_text";
		    	break;
		    case URI_INDEX:
		    	tableName = "terms";
		    	break;
		    case URI_BOOKMARKS:
		    case URI_BOOKMARK:
		    	// bookmarks is joined with its verse, so each bookmark row also carries the verse
		    	// columns.
		    	tableName = "bookmarks JOIN verses ON bookmarks.verseid = verses._id";
		    	break;
		    // An unmatched URI such as CONTENT_URI only makes sure the database exists, and yields
		    // no cursor.
		    case UriMatcher.NO_MATCH:
		    	dbHelper.getWritableDatabase();
		    	return null;
		    default:
		    	throw new IllegalArgumentException("Unknown URI " + uri);
	    }
	    
	    String whereClause = "";
	    
	    switch (uriMatcher.match(uri)) {
		    case URI_CHAPTER:
		    case URI_VERSEID:
		    case URI_INTRO:
		    	// Any caller selection is wrapped in parentheses and ANDed with the path id. For
		    	// .../chapters/7 with selection x, the clause is "(x) AND _id = 7".
		    	whereClause = (TextUtils.isEmpty(selection) ? "" : ("(" + selection + ") AND ")) + "_id = " + uri.getPathSegments().get(1);
		    	break;
		    case URI_VERSE:
		    	// For .../verses/2/255, segment 1 is the chapter and segment 2 the verse, giving
		    	// "chapter = 2 AND verse = 255".
		    	whereClause = (TextUtils.isEmpty(selection) ? "" : ("(" + selection + ") AND ")) + "chapter = " + uri.getPathSegments().get(1) + " AND verse = " + uri.getPathSegments().get(2);
		    	break;
		    case URI_INTRO_TEXT:
		    	// The segments are intro, text and the id, so the id sits at index 2.
		    	whereClause = (TextUtils.isEmpty(selection) ? "" : ("(" + selection + ") AND ")) + "intro = " + uri.getPathSegments().get(2);
		    	break;
		    case URI_BOOKMARK:
		    	// Qualified as bookmarks._id because verses also has an _id column in the join.
		    	whereClause = (TextUtils.isEmpty(selection) ? "" : ("(" + selection + ") AND ")) + "bookmarks._id = " + uri.getPathSegments().get(1);
		    	break;
		    default:
		    	// List URIs use the caller's selection unchanged.
		    	whereClause = selection;
	    }

	    qb = dbHelper.getReadableDatabase();
	    
		Cursor c = qb.query(tableName, // The table to query
	            projection, // The columns to return from the query
   	            whereClause, // The where clause
   	         	selectionArgs, // The values for the where clause
	            null,  // don't group the rows
   	            null, // don't filter by row groups
   	            sortOrder // sort order
   	            );
		
		return c;
	}

	@Override
    public String getType(Uri uri) {
        /**
         * Chooses the MIME type based on the incoming URI pattern
         */
        String returnValue = null;
        
        // Only item URIs have a type. List URIs such as chapters or bookmarks throw, just like
        // unknown ones.
        switch (uriMatcher.match(uri)) {
	        case URI_CHAPTER:
	        	returnValue = CONTENT_CHAPTER_TYPE;
	        	break;
	        case URI_VERSE:
	        case URI_VERSEID:
	        	returnValue = CONTENT_VERSE_TYPE;
	        	break;
	        case URI_INTRO:
	        	returnValue = CONTENT_INTRO_TYPE;
	        	break;
	        case UriMatcher.NO_MATCH:
	        default:
	        	throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return returnValue;
    }

	@Override
	public int delete(Uri uri, String where, String[] whereArgs) {
		int returnValue = 0;
	    
	    switch (uriMatcher.match(uri)) {
	    case URI_BOOKMARKS:
	    	returnValue = dbHelper.getWritableDatabase().delete("bookmarks", where, whereArgs);
			getContext().getContentResolver().notifyChange(uri, null);
	        break;
		case URI_BOOKMARK:
	    	// Here the table is bookmarks alone, so a plain _id is unambiguous.
	    	String whereClause = (TextUtils.isEmpty(where) ? "" : ("(" + where + ") AND ")) + "_id = " + uri.getPathSegments().get(1);
	    	returnValue = dbHelper.getWritableDatabase().delete("bookmarks", whereClause, whereArgs);
			getContext().getContentResolver().notifyChange(uri, null);
			break;
	    default:
	    	throw new IllegalArgumentException("Unknown URI " + uri);
	    }

	    return returnValue;
	}

	@Override
	public Uri insert(Uri uri, ContentValues initialValues) {
		if (uriMatcher.match(uri) != URI_BOOKMARKS)
			throw new IllegalArgumentException("Unknown URI " + uri);
		
		// "_id" is the null-column hack, which lets an empty ContentValues still insert a row.
		long rowId = dbHelper.getWritableDatabase().insert("bookmarks", "_id", initialValues);
		Uri returnUri = null;

		// SQLiteDatabase.insert returns -1 on failure. In that case no URI is built, observers are
		// not notified and the caller gets null.
		if (rowId > 0)
		{
			returnUri = ContentUris.withAppendedId(BOOKMARKS_URI, rowId);
		}

		if (returnUri != null)
		{
			getContext().getContentResolver().notifyChange(uri, null);
		}

		return returnUri;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		return 0;
	}
}
