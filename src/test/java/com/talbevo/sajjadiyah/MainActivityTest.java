/*
 * Checks MainActivity's four tabs under Robolectric, starting the app from SplashActivity each
 * time. Each tab image shows its own fragment, hides the others and highlights only its own image.
 * Back from any other tab returns to the home tab, and back on the home tab finishes the activity.
 * The tests also check the fixed HTML file of each page tab and the options menu.
 */
package com.talbevo.sajjadiyah;

import static com.talbevo.sajjadiyah.AppRun.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * FRAGMENTS and TABS are parallel arrays: index i of each belongs to the same tab. The indexes
	 * match MainActivity's tab constants, which the tests use as tab numbers.
	 */
	static final int[] FRAGMENTS = { R.id.fragmentMainScreen, R.id.fragmentHtml1, R.id.fragmentHtml2, R.id.fragmentFavourites };
	static final int[] TABS = { R.id.imgMainScreen, R.id.imgHtml1, R.id.imgHtml2, R.id.imgFavourites };

	/** Only the tab's fragment shows, and only its image is highlighted. */
	static void assertOnTab(MainActivity main, int tab) {
		// Runs posted work first, so pending fragment transactions have been applied before the
		// hidden flags are read.
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < TABS.length; i++) {
			assertEquals(i != tab, main.getSupportFragmentManager().findFragmentById(FRAGMENTS[i]).isHidden());
			Drawable background = main.findViewById(TABS[i]).getBackground();
			// A view with no background is read as color 0, so the unhighlighted check passes only
			// while R.color.transparent resolves to 0.
			int color = background == null ? 0 : ((ColorDrawable) background).getColor();
			assertEquals(main.getResources().getColor(i == tab ? R.color.color_button_blue : R.color.transparent), color);
		}
	}

	@Test
	public void tabsShowOneAtATimeAndBackReturnsHomeThenCloses() {
		MainActivity main = startApp().get();
		assertOnTab(main, MainActivity.MAIN_SCREEN);
		for (int tab : new int[] { MainActivity.HTML_1, MainActivity.HTML_2, MainActivity.FAVOURITE }) {
			main.findViewById(TABS[tab]).performClick();
			assertOnTab(main, tab);
			main.onBackPressed();
			assertOnTab(main, MainActivity.MAIN_SCREEN);
			assertFalse(main.isFinishing());
		}
		// Leaving a page tab by the home image, not by back, must still make the next back finish
		// the activity.
		main.findViewById(R.id.imgHtml1).performClick();
		main.findViewById(R.id.imgMainScreen).performClick();
		assertOnTab(main, MainActivity.MAIN_SCREEN);
		main.onBackPressed();
		assertTrue(main.isFinishing());

		// onCreateOptionsMenu must return true and inflate the action_settings item into the menu
		// it is given.
		RoboMenu menu = new RoboMenu(main);
		assertTrue(main.onCreateOptionsMenu(menu));
		assertNotNull(menu.findItem(R.id.action_settings));
	}

	@Test
	public void pageTabsLoadTheirFixedPages() {
		MainActivity main = startApp().get();
		assertEquals("file:///android_asset/BT_Docs/about.html", loaded(main, R.id.fragmentHtml1));
		assertEquals("file:///android_asset/BT_Docs/dedication.html", loaded(main, R.id.fragmentHtml2));
	}

	/**
	 * Robolectric's WebView loads nothing, so the last URL it was told to load is the only sign of
	 * which page a fragment shows.
	 */
	static String loaded(MainActivity main, int fragment) {
		WebView page = (WebView) main.getSupportFragmentManager().findFragmentById(fragment).getView()
				.findViewById(R.id.wbvHtmlPage);
		return shadowOf(page).getLastLoadedUrl();
	}
}
