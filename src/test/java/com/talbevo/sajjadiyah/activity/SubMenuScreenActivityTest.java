/*
 * Checks the submenu screens reached from the home list: which header image and rows a menu shows,
 * and where each row leads. A row that is itself a menu opens another SubMenuScreenActivity, while
 * a page row starts HtmlPageActivity with its ids. The two star views on a row add entries to and
 * remove them from FavouritesManager. openFromHome() starts a fresh app and taps one home row,
 * while rows(), text() and header() read the list, a label and the header drawable. The last test
 * unstars in search, then reopens the menu to check that star state comes from the store.
 */
package com.talbevo.sajjadiyah.activity;

import static com.talbevo.sajjadiyah.AppRun.next;
import static com.talbevo.sajjadiyah.AppRun.open;
import static com.talbevo.sajjadiyah.AppRun.openSubMenu;
import static com.talbevo.sajjadiyah.AppRun.row;
import static com.talbevo.sajjadiyah.AppRun.startApp;
import static com.talbevo.sajjadiyah.AppRun.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talbevo.sajjadiyah.MainActivity;
import com.talbevo.sajjadiyah.R;
import com.talbevo.sajjadiyah.database.FavouritesManager;
import com.talbevo.sajjadiyah.object.FavouritesInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SubMenuScreenActivityTest {

	static SubMenuScreenActivity openFromHome(int homeRow) {
		MainActivity main = startApp().get();
		tapRow((ListView) main.findViewById(R.id.lsvMainScreen), homeRow);
		return openSubMenu(main);
	}

	static ListView rows(SubMenuScreenActivity subMenu) {
		return (ListView) subMenu.findViewById(R.id.lsvSubMenuScreen);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Returns the resource id the header background was created from, read through Robolectric's
	 * drawable shadow, so headers are compared as R.drawable ids rather than pixels.
	 */
	static int header(SubMenuScreenActivity subMenu) {
		return shadowOf(subMenu.findViewById(R.id.rllHeaderSubmenu).getBackground()).getCreatedFromResId();
	}

	@Test
	public void homeRowOpensItsSubMenuWhoseRowsOpenDeeperMenusAndPages() {
		SubMenuScreenActivity subMenu = openFromHome(0);
		assertEquals(R.drawable.duas1, header(subMenu));
		// Home row 0 gives three rows, and row 1 shows its description under the name.
		assertEquals(3, rows(subMenu).getAdapter().getCount());
		assertEquals("Noon Reading", text(row(rows(subMenu), 1), R.id.lblName));
		assertEquals("With audio online", text(row(rows(subMenu), 1), R.id.lblDescription));

		// Row 2 is itself a menu, so it opens a deeper submenu with its own header and two rows.
		tapRow(rows(subMenu), 2);
		SubMenuScreenActivity deeper = openSubMenu(subMenu);
		assertEquals(R.drawable.ziyaraat1, header(deeper));
		assertEquals(2, rows(deeper).getAdapter().getCount());

		tapRow(rows(deeper), 1);
		Intent page = next(deeper);
		assertEquals(HtmlPageActivity.class.getName(), page.getComponent().getClassName());
		// The page intent carries the page id, its title, a position as a string and, as "idHome",
		// the id of the menu it was opened from.
		assertEquals("Page_Dusk", page.getStringExtra("idHtml"));
		assertEquals("Dusk Reading", page.getStringExtra("name"));
		assertEquals("0", page.getStringExtra("position"));
		assertEquals("Menu_Morning_More", page.getStringExtra("idHome"));
	}

	@Test
	public void starStoresUpdatesAndRemovesTheFavourite() {
		SubMenuScreenActivity subMenu = openFromHome(1);
		FavouritesManager favourites = new FavouritesManager(subMenu);
		View arabic = row(rows(subMenu), 1);
		// An Arabic row hides lblName and shows its title in lblNameArabic instead.
		assertEquals(View.GONE, arabic.findViewById(R.id.lblName).getVisibility());
		assertEquals("\u0642\u0631\u0627\u0621\u0629 \u0627\u0644\u0644\u064a\u0644", text(arabic, R.id.lblNameArabic));

		// The stored favourite keeps the row's description and its Arabic flag.
		arabic.findViewById(R.id.imgFavourites).performClick();
		FavouritesInfo stored = favourites.getFavouritesById("Page_Night");
		assertEquals("Night reading", stored.getDescription());
		assertEquals(1, stored.getIsArabic());
		// The row is looked up again after the click, so the check sees the view now shown for
		// that position; starring swaps the plain star for the active one.
		View starred = row(rows(subMenu), 1);
		assertEquals(View.GONE, starred.findViewById(R.id.imgFavourites).getVisibility());
		starred.findViewById(R.id.imgFavouritesActive).performClick();
		assertNull(favourites.getFavouritesById("Page_Night"));

		// Saved meanwhile by another screen under an older name: the star updates that row.
		FavouritesInfo older = new FavouritesInfo();
		older.setId("Page_Dusk");
		older.setName("Older name");
		// The row's star finds the id already stored and updates that record instead of adding a
		// second one. The name becomes the row's title, and only one favourite exists because
		// Page_Night was removed above.
		favourites.InsertFavourites(older);
		row(rows(subMenu), 0).findViewById(R.id.imgFavourites).performClick();
		assertEquals("Dusk Reading", favourites.getFavouritesById("Page_Dusk").getName());
		assertEquals(1, favourites.getAllFavourites().size());
	}

	@Test
	public void favouriteRemovedInSearchShowsUnstarredWhenItsMenuOpensAgain() {
		MainActivity main = startApp().get();
		ListView home = main.findViewById(R.id.lsvMainScreen);
		tapRow(home, 1);
		row(rows(openSubMenu(main)), 0).findViewById(R.id.imgFavourites).performClick();
		((TextView) main.findViewById(R.id.txtSearchKeyword)).setText("dusk");
		main.findViewById(R.id.btnSearhNormal).performClick();
		SearchScreenActivity search = open(main, SearchScreenActivity.class);
		row((ListView) search.findViewById(R.id.lsvSubMenuScreen), 0).findViewById(R.id.imgFavouritesActive).performClick();
		assertNull(new FavouritesManager(search).getFavouritesById("Page_Dusk"));

		tapRow(home, 1);
		// A new submenu built after the removal shows the plain star again, since it reads the
		// state from the store and not from the earlier screen.
		assertEquals(View.VISIBLE, row(rows(openSubMenu(main)), 0).findViewById(R.id.imgFavourites).getVisibility());
	}
}
