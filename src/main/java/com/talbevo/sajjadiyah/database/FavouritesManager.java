/*
 * Persists favourites in a table of the app's shared SQLite file, keyed by page id. Every public
 * call opens the database through open(), runs one query, insert, update or delete, and closes the
 * connection before returning, so no connection is held between calls. Reads go through query(),
 * which maps each row's four columns to a FavouritesInfo, ordered by rowid.
 */
package com.talbevo.sajjadiyah.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talbevo.sajjadiyah.object.FavouritesInfo;

import java.util.ArrayList;

/**
 * Stores the favourites, one row per page id, in the app's database.
 */
public class FavouritesManager {

	/**
	 * The one database file; PositionHtmlManager keeps its table here too.
	 */
	public static final String DATABASE_NAME = "sajjadiyah.db";

	private static final String TABLE = "favourites";

	private Context context;

	public FavouritesManager(Context context) {
		this.context = context;
	}

	/**
	 * openOrCreateDatabase creates the file on first use. The CREATE TABLE IF NOT EXISTS runs on
	 * every open, so any public method can be the first one called.
	 */
	private SQLiteDatabase open() {
		SQLiteDatabase db = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
				+ " (id TEXT PRIMARY KEY, name TEXT, description TEXT, isArabic INTEGER)");
		return db;
	}

	/**
	 * In the order they were saved.
	 */
	public ArrayList<FavouritesInfo> getAllFavourites() {
		return query(null, null);
	}

	/**
	 * Null when no favourite has this id.
	 */
	public FavouritesInfo getFavouritesById(String id) {
		ArrayList<FavouritesInfo> list = query("id = ?", new String[] { id });
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * Cursor indexes 0 to 3 follow the order of the projection array, so reordering that array
	 * means reordering the getters below. A null selection with null args selects every row.
	 */
	private ArrayList<FavouritesInfo> query(String selection, String[] args) {
		ArrayList<FavouritesInfo> list = new ArrayList<FavouritesInfo>();
		SQLiteDatabase db = open();
		Cursor cursor = db.query(TABLE, new String[] { "id", "name", "description", "isArabic" },
				selection, args, null, null, "rowid");
		while (cursor.moveToNext()) {
			FavouritesInfo info = new FavouritesInfo();
			info.setId(cursor.getString(0));
			info.setName(cursor.getString(1));
			info.setDescription(cursor.getString(2));
			info.setIsArabic(cursor.getInt(3));
			list.add(info);
		}
		cursor.close();
		db.close();
		return list;
	}

	/**
	 * Leaves out id, so UpdateFavourites cannot change a row's key; InsertFavourites adds the id
	 * itself.
	 */
	private ContentValues values(FavouritesInfo info) {
		ContentValues values = new ContentValues();
		values.put("name", info.getName());
		values.put("description", info.getDescription());
		values.put("isArabic", info.getIsArabic());
		return values;
	}

	/**
	 * A second row with the same id is refused.
	 */
	public void InsertFavourites(FavouritesInfo info) {
		ContentValues values = values(info);
		values.put("id", info.getId());
		SQLiteDatabase db = open();
		// SQLiteDatabase.insert returns -1 instead of throwing when the primary key already
		// exists, so a duplicate id leaves the stored row unchanged and the caller is not told.
		db.insert(TABLE, null, values);
		db.close();
	}

	public void UpdateFavourites(FavouritesInfo info) {
		SQLiteDatabase db = open();
		// Rewrites the name, description and isArabic of the row with this id; an id with no row
		// changes nothing.
		db.update(TABLE, values(info), "id = ?", new String[] { info.getId() });
		db.close();
	}

	/**
	 * Deletes by id alone.
	 */
	public void DeleteFavourites(FavouritesInfo info) {
		SQLiteDatabase db = open();
		db.delete(TABLE, "id = ?", new String[] { info.getId() });
		db.close();
	}
}
