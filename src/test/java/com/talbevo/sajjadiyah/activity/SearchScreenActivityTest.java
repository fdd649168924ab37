/*
 * Drives the keyword search end to end under Robolectric: a keyword typed on the home screen opens
 * SearchScreenActivity, and each result row then opens either a submenu or a page, depending on
 * what that row is. names() reads the result list back as label strings in adapter order.
 * pressEnter() submits a box by key instead of by button, so both ways of searching are covered.
 * Each test starts its own app through startApp(), and star state is read back through a
 * FavouritesManager built on the search screen.
 */
package com.talbevo.sajjadiyah.activity;

import static com.talbevo.sajjadiyah.AppRun.next;
import static com.talbevo.sajjadiyah.AppRun.open;
import static com.talbevo.sajjadiyah.AppRun.openSubMenu;
import static com.talbevo.sajjadiyah.AppRun.row;
import static com.talbevo.sajjadiyah.AppRun.startApp;
import static com.talbevo.sajjadiyah.AppRun.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talbevo.sajjadiyah.MainActivity;
import com.talbevo.sajjadiyah.R;
import com.talbevo.sajjadiyah.database.FavouritesManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchScreenActivityTest {

	/**
	 * Returns the lblName text of every result in adapter order; an empty result gives an empty
	 * list, which the no-match checks rely on.
	 */
	static List<String> names(SearchScreenActivity search) {
		ListView list = search.findViewById(R.id.lsvSubMenuScreen);
		List<String> names = new ArrayList<>();
		// Bounded by the adapter's count rather than the ListView's child count, so the labels
		// cover every item the adapter holds.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.add(((TextView) row(list, i).findViewById(R.id.lblName)).getText().toString());
		}
		return names;
	}

	/** The person taps into the box, then presses Enter. */
	static void pressEnter(Activity activity, TextView box) {
		box.requestFocus();
		// Sets the shadow's current focus as well, so getCurrentFocus() on the activity returns
		// the box for any handler that looks there.
		shadowOf(activity).setCurrentFocus(box);
		// Only a key-down is sent, so these tests pass only if the search reacts to ACTION_DOWN of
		// KEYCODE_ENTER.
		box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		// Runs the work queued on the main looper so that any screen the key starts, or any list
		// it rebuilds, is in place before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void homeKeywordListsMatchingRowsOnceAndOpensThem() {
		MainActivity main = startApp().get();
		TextView keyword = main.findViewById(R.id.txtSearchKeyword);
		// With the box still empty the button must start nothing, so a blank keyword never reaches
		// the search screen.
		main.findViewById(R.id.btnSearhNormal).performClick();
		assertNull(shadowOf(main).getNextStartedActivity());

		// Lower-case "reading" has to match titles such as "Morning Readings"; the expected result
		// holds six distinct titles in the order the search lists them.
		keyword.setText("reading");
		main.findViewById(R.id.btnSearhNormal).performClick();
		SearchScreenActivity search = open(main, SearchScreenActivity.class);
		assertEquals(List.of("Morning Readings", "Evening Readings", "Dawn Reading", "Noon Reading",
				"More Morning Readings", "Dusk Reading"), names(search));
		ListView list = search.findViewById(R.id.lsvSubMenuScreen);
		// Row 0 is a menu and opens SubMenuScreenActivity with its id as "idHome"; row 3, "Noon
		// Reading", is a page and opens HtmlPageActivity with its id as "idHtml".
		tapRow(list, 0);
		Intent subMenu = next(search);
		assertEquals(SubMenuScreenActivity.class.getName(), subMenu.getComponent().getClassName());
		assertEquals("Menu_Morning", subMenu.getStringExtra("idHome"));
		tapRow(list, 3);
		Intent page = next(search);
		assertEquals(HtmlPageActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("Page_Noon", page.getStringExtra("idHtml"));

		keyword.setText("dusk");
		// Enter in the home box also searches, passing the typed text unchanged as the "searchKey"
		// extra.
		pressEnter(main, keyword);
		assertEquals("dusk", next(main).getStringExtra("searchKey"));
	}

	@Test
	public void searchAfterPagesWereOpenedStillCoversEveryRow() {
		MainActivity main = startApp().get();
		// Opens the evening menu, one of its pages and the dusk page first, so the final count
		// checks that visiting pages leaves all six "reading" matches in the search.
		tapRow((ListView) main.findViewById(R.id.lsvMainScreen), 1);
		SubMenuScreenActivity evening = openSubMenu(main);
		tapRow((ListView) evening.findViewById(R.id.lsvSubMenuScreen), 0);
		next(evening);
		TextView keyword = main.findViewById(R.id.txtSearchKeyword);
		keyword.setText("dusk");
		main.findViewById(R.id.btnSearhNormal).performClick();
		SearchScreenActivity dusk = open(main, SearchScreenActivity.class);
		tapRow((ListView) dusk.findViewById(R.id.lsvSubMenuScreen), 0);
		next(dusk);

		keyword.setText("reading");
		main.findViewById(R.id.btnSearhNormal).performClick();
		assertEquals(6, names(open(main, SearchScreenActivity.class)).size());
	}

	@Test
	public void searchScreenSearchesAgainSaysNoDataStarsAndClears() {
		MainActivity main = startApp().get();
		((TextView) main.findViewById(R.id.txtSearchKeyword)).setText("nothing like this");
		main.findViewById(R.id.btnSearhNormal).performClick();
		SearchScreenActivity search = open(main, SearchScreenActivity.class);
		assertEquals("No data", ShadowToast.getTextOfLatestToast());

		TextView keyword = search.findViewById(R.id.txtSearchKeyword);
		// The search screen's own box and button search again in place, and "NOON" in capitals
		// must find "Noon Reading".
		keyword.setText("NOON");
		search.findViewById(R.id.btnSearhNormal).performClick();
		assertEquals(List.of("Noon Reading"), names(search));
		keyword.setText("dawn");
		pressEnter(search, keyword);
		assertEquals(List.of("Dawn Reading"), names(search));

		ListView list = search.findViewById(R.id.lsvSubMenuScreen);
		// Starring a result stores its page id as a favourite at once.
		row(list, 0).findViewById(R.id.imgFavourites).performClick();
		FavouritesManager favourites = new FavouritesManager(search);
		assertNotNull(favourites.getFavouritesById("Page_Dawn"));
		// Searching again rebuilds the row, and the active star shows because the state is read
		// back from the store.
		pressEnter(search, keyword);
		assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.imgFavouritesActive).getVisibility());
		row(list, 0).findViewById(R.id.imgFavouritesActive).performClick();
		assertNull(favourites.getFavouritesById("Page_Dawn"));
		keyword.setText("nothing like this");
		// A keyword with no match must also empty the list, so no row from the previous search
		// stays tappable.
		pressEnter(search, keyword);
		assertEquals("no old row is left to tap", 0, list.getCount());

		// The clear button empties the keyword box.
		search.findViewById(R.id.btnDeleteSearch).performClick();
		assertEquals("", keyword.getText().toString());
	}
}
