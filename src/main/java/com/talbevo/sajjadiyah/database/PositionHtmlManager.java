/*
 * Keeps one scroll position per page id in the position_html table of the same database file that
 * FavouritesManager uses. Each call opens the file, creates the table if it is missing, runs one
 * statement and closes the file. Neither write method does both jobs, so callers look up the row
 * first and then choose InsertPositionHtml or UpdatePositionHtml.
 */
package com.talbevo.sajjadiyah.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talbevo.sajjadiyah.object.PositionHtmlInfo;

/**
 * Stores the reading position of each page, one row per page id, beside the favourites.
 */
public class PositionHtmlManager {

	private static final String TABLE = "position_html";

	private Context context;

	public PositionHtmlManager(Context context) {
		this.context = context;
	}

	private SQLiteDatabase open() {
		SQLiteDatabase db = context.openOrCreateDatabase(FavouritesManager.DATABASE_NAME,
				Context.MODE_PRIVATE, null);
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
				+ " (idHtml TEXT PRIMARY KEY, position TEXT)");
		return db;
	}

	/**
	 * Null when no position is stored for this id.
	 */
	public PositionHtmlInfo getPositionHtmlById(String idHtml) {
		PositionHtmlInfo info = null;
		SQLiteDatabase db = open();
		Cursor cursor = db.query(TABLE, new String[] { "idHtml", "position" }, "idHtml = ?",
				new String[] { idHtml }, null, null, null);
		// idHtml is the primary key, so at most one row can match. When none does, moveToFirst is
		// false and info stays null.
		if (cursor.moveToFirst()) {
			info = new PositionHtmlInfo(cursor.getString(0), cursor.getString(1));
		}
		cursor.close();
		db.close();
		return info;
	}

	public void InsertPositionHtml(PositionHtmlInfo info) {
		ContentValues values = new ContentValues();
		values.put("idHtml", info.getIdHtml());
		values.put("position", info.getPosition());
		SQLiteDatabase db = open();
		db.insert(TABLE, null, values);
		db.close();
	}

	public void UpdatePositionHtml(PositionHtmlInfo info) {
		ContentValues values = new ContentValues();
		values.put("position", info.getPosition());
		SQLiteDatabase db = open();
		db.update(TABLE, values, "idHtml = ?", new String[] { info.getIdHtml() });
		db.close();
	}
}
