/*
 * Creates the xpromo.db schema: one table with an autoincrement id plus timestamp and credentials
 * columns, both stored as TEXT, with the table and column names taken from XPromoContentProvider.
 */
package com.meldelix.livepoker.xpromo;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database behind XPromoContentProvider: one table of timestamped login credentials.
 */
class XPromoDbHelper extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "xpromo.db";
	private static final int DATABASE_VERSION = 1;

	XPromoDbHelper(XPromoContentProvider provider, Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + XPromoContentProvider.TABLE_NAME + " ("
				+ XPromoContentProvider.COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ XPromoContentProvider.COLUMN_TIMESTAMP + " TEXT, "
				+ XPromoContentProvider.COLUMN_CREDENTIALS + " TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops the table and recreates it empty, so stored rows are lost on
		// upgrade; raising DATABASE_VERSION therefore discards saved credentials.
		db.execSQL("DROP TABLE IF EXISTS " + XPromoContentProvider.TABLE_NAME);
		onCreate(db);
	}
}
