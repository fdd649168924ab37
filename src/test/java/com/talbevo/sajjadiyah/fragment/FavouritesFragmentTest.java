/*
 * Follows a favourite from the star on a submenu row to the favourites list on the home screen and
 * back out. After each change the test pauses and resumes MainActivity's controller before
 * checking the count, so the list must follow the store on resume. The same submenu rows are used
 * to star and then unstar, and tapping the listed favourite starts its page.
 */
package com.talbevo.sajjadiyah.fragment;

import static com.talbevo.sajjadiyah.AppRun.next;
import static com.talbevo.sajjadiyah.AppRun.openSubMenu;
import static com.talbevo.sajjadiyah.AppRun.row;
import static com.talbevo.sajjadiyah.AppRun.startApp;
import static com.talbevo.sajjadiyah.AppRun.tapRow;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.talbevo.sajjadiyah.MainActivity;
import com.talbevo.sajjadiyah.R;
import com.talbevo.sajjadiyah.activity.HtmlPageActivity;
import com.talbevo.sajjadiyah.activity.SubMenuScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FavouritesFragmentTest {

	@Test
	public void favouritesTabListsWhatWasStarredOnEachReturnAndOpensIt() {
		ActivityController<MainActivity> controller = startApp();
		MainActivity main = controller.get();
		ListView favourites = main.findViewById(R.id.lsvFavourites);
		assertEquals(0, favourites.getAdapter().getCount());

		tapRow((ListView) main.findViewById(R.id.lsvMainScreen), 0);
		SubMenuScreenActivity subMenu = openSubMenu(main);
		ListView rows = subMenu.findViewById(R.id.lsvSubMenuScreen);
		row(rows, 0).findViewById(R.id.imgFavourites).performClick();
		// Pausing and resuming the home screen, as on returning to it, is what must bring the new
		// favourite into the list.
		controller.pause().resume();
		main.findViewById(R.id.imgFavourites).performClick();
		assertEquals(1, favourites.getAdapter().getCount());
		assertEquals("Dawn Reading", ((TextView) row(favourites, 0).findViewById(R.id.lblName)).getText().toString());

		tapRow(favourites, 0);
		Intent page = next(main);
		assertEquals(HtmlPageActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("Page_Dawn", page.getStringExtra("idHtml"));
		// The position goes out as the string "0" here.
		assertEquals("0", page.getStringExtra("position"));

		// Unstars through the submenu row still held from above, then resumes the home screen so
		// the list empties.
		row(rows, 0).findViewById(R.id.imgFavouritesActive).performClick();
		controller.pause().resume();
		assertEquals(0, favourites.getAdapter().getCount());
	}
}
