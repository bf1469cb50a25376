/*
 * Exposes the xpromo SQLite table through a ContentProvider, addressed either as the whole table
 * at CONTENT_URI or as one row with a numeric id appended. UriMatcher turns each URI into one of
 * two codes, and query, delete and update build their SQL from that code, narrowing to the id for
 * a single row and throwing IllegalArgumentException for any other URI. The database comes from
 * the XPromoDbHelper created in onCreate. Insert notifies observers only when a row is added,
 * while delete and update notify each time they return.
 */
package com.meldelix.livepoker.xpromo;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

/**
 *  Content Provider that gives access to the xpromo SQLite table.
 *
 */

public class XPromoContentProvider extends ContentProvider {

	// The authority is based on the package name.
	public static final String AUTHORITY = "com.meldelix.livepoker.xpromo.XPromoContentProvider";
	
	public static final String TABLE_NAME= "xpromo_provider";
	
	public static final String COLUMN_ID = "_id";
	public static final String COLUMN_TIMESTAMP = "xpromo_timestamp";
	public static final String COLUMN_CREDENTIALS = "xpromo_credentials";
	
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME);
	
	/**
	 * Distinct codes returned by uriMatcher.match for the table URI and the single-row URI.
	 */
	private static final int MATCH_ALL = 4096;
	private static final int MATCH_ONE = 4097;
	
	private static final UriMatcher uriMatcher;
	static{
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI(AUTHORITY, TABLE_NAME, MATCH_ALL);
		// The # wildcard matches only a numeric segment, so .../xpromo_provider/5 selects row 5
		// and a non-numeric id gives NO_MATCH.
		uriMatcher.addURI(AUTHORITY, TABLE_NAME + "/#", MATCH_ONE);
	}
    
     private XPromoDbHelper dbHelper;

    @Override
    public boolean onCreate(){
    	dbHelper = new XPromoDbHelper(this, getContext());
    	return true;
    }
	 
	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
		queryBuilder.setTables(TABLE_NAME);
		switch(uriMatcher.match(uri)){
		case MATCH_ALL:
			// in this case return EVERYTHING
			break;
		case MATCH_ONE:
			//the last segment of the URI is the ID
			queryBuilder.appendWhere( COLUMN_ID + "=" + uri.getLastPathSegment());
			break;
		default:
			throw new IllegalArgumentException("Invalid URI: " + uri);
		}
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = queryBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
		// Lets notifyChange calls on this URI reach the returned cursor.
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		// No MIME type is reported for any URI.
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// only inserts on the whole table are supported
		if (uriMatcher.match(uri) == MATCH_ALL) {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			long rowID =db.insert(TABLE_NAME, null, values);
			// SQLiteDatabase.insert returns -1 on failure; on success, row id 3 yields
			// .../xpromo_provider/3.
			if(rowID > 0){
				Uri _uri = ContentUris.withAppendedId(uri, rowID);
				getContext().getContentResolver().notifyChange(uri, null);
				return _uri;
			}
		}
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count;
		int match = uriMatcher.match(uri);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		switch(match){
		case MATCH_ALL:
			count = db.delete(TABLE_NAME, selection, selectionArgs);
			break;
		case MATCH_ONE:
			String id = uri.getLastPathSegment();
			// A caller selection is ANDed with the id: selection x=? on row 5 becomes (x=?) and
			// _id=5.
			if(TextUtils.isEmpty(selection)){
				count = db.delete(TABLE_NAME, COLUMN_ID + "=" + id, null);
			}
			else{
				count = db.delete(TABLE_NAME, "(" + selection + ") and " +
				COLUMN_ID + "=" + id, selectionArgs);
			}
			break;
		default:
			throw new IllegalArgumentException("Invalid URI " + uri);
		}
		// Observers are notified even when no row was removed.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		
		int count;
		int match = uriMatcher.match(uri);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		switch(match){
		case MATCH_ONE:
			String id = uri.getLastPathSegment();
			
			if(TextUtils.isEmpty(selection)){
				count = db.update(TABLE_NAME, values, COLUMN_ID + "=" + id, null);
			}
			else{
				count = db.update(TABLE_NAME, values, "(" + selection + ") and " + COLUMN_ID + "=" + id , selectionArgs);
			}
			
			break;
		case MATCH_ALL:
			
			// Whole-table updates apply the caller's selection unchanged; a null selection updates
			// every row.
			count = db.update(TABLE_NAME, values, selection, selectionArgs);
			
			break;
		default:
			throw new IllegalArgumentException("Unknown or Invalid URI " + uri);
		}
		// As with delete, observers hear of the call even when count is 0.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}
}
