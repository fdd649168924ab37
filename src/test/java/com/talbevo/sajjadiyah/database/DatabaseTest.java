/*
 * Exercises the two stores directly on the Robolectric application context: FavouritesManager
 * keeps starred pages by id, and PositionHtmlManager keeps a reading position string per page id.
 * Both tests begin with nothing stored, as their first null checks confirm. Reads go through new
 * manager instances, so the stored data is checked and not a manager's own fields.
 */
package com.talbevo.sajjadiyah.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.talbevo.sajjadiyah.object.FavouritesInfo;
import com.talbevo.sajjadiyah.object.PositionHtmlInfo;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

	final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Builds a favourite with only id and name set; that is enough here because lookups, updates
	 * and deletes go by id.
	 */
	static FavouritesInfo favourite(String id, String name) {
		FavouritesInfo info = new FavouritesInfo();
		info.setId(id);
		info.setName(name);
		return info;
	}

	@Test
	public void favouritesAreKeptOncePerIdInTheOrderSaved() {
		FavouritesManager favourites = new FavouritesManager(context);
		assertNull(favourites.getFavouritesById("b"));
		favourites.InsertFavourites(favourite("b", "B"));
		favourites.InsertFavourites(favourite("a", "A"));
		// A second insert with an existing id is dropped. There are still two entries, with "b"
		// first because it was saved first, and its name stays "B".
		favourites.InsertFavourites(favourite("b", "B again"));
		ArrayList<FavouritesInfo> all = new FavouritesManager(context).getAllFavourites();
		assertEquals(2, all.size());
		assertEquals("b", all.get(0).getId());
		assertEquals("B", all.get(0).getName());

		favourites.UpdateFavourites(favourite("b", "B renamed"));
		assertEquals("B renamed", favourites.getFavouritesById("b").getName());
		assertEquals("A", favourites.getFavouritesById("a").getName());
		// Delete matches on the id alone, so the name may be null.
		favourites.DeleteFavourites(favourite("b", null));
		assertNull(favourites.getFavouritesById("b"));
		assertEquals(1, favourites.getAllFavourites().size());
	}

	@Test
	public void positionsAreStoredPerPageBesideTheFavourites() {
		PositionHtmlManager positions = new PositionHtmlManager(context);
		new FavouritesManager(context).InsertFavourites(favourite("p", "P"));
		assertNull(positions.getPositionHtmlById("p"));
		// Positions are strings. An update by id replaces "120" with "480", while "q" and the
		// favourite with the same id "p" stay as they were.
		positions.InsertPositionHtml(new PositionHtmlInfo("p", "120"));
		positions.InsertPositionHtml(new PositionHtmlInfo("q", "5"));
		positions.UpdatePositionHtml(new PositionHtmlInfo("p", "480"));
		assertEquals("480", positions.getPositionHtmlById("p").getPosition());
		assertEquals("5", positions.getPositionHtmlById("q").getPosition());
		assertEquals("P", new FavouritesManager(context).getFavouritesById("p").getName());
	}
}
