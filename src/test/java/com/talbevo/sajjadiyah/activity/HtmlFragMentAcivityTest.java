/*
 * Checks HtmlFragMentAcivity, which pages through one FragmentHtmlPage per translation of a page
 * id. The tests cover a three-page pager for Page_Dusk, each page loading its own file, and the
 * on-screen page's scroll being saved on back under its translation's id and restored when the
 * activity opens again. An id that matches no page gives an empty pager, which back still closes.
 */
package com.talbevo.sajjadiyah.activity;

import static com.talbevo.sajjadiyah.activity.HtmlPageActivityTest.finishLoading;
import static com.talbevo.sajjadiyah.activity.HtmlPageActivityTest.loaded;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;

import com.talbevo.sajjadiyah.R;
import com.talbevo.sajjadiyah.database.PositionHtmlManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HtmlFragMentAcivityTest {

	/**
	 * Builds the activity straight from an intent carrying only the idHtml extra, without going
	 * through the menus that normally start it.
	 */
	static HtmlFragMentAcivity start(String idHtml) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HtmlFragMentAcivity.class);
		intent.putExtra("idHtml", idHtml);
		return Robolectric.buildActivity(HtmlFragMentAcivity.class, intent).setup().get();
	}

	/** The page that the pager shows, once the swipe has settled. */
	static WebView onScreen(ViewPager pager) {
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			// The page whose left edge equals the pager's scroll offset is the one on screen.
			// Pages kept beside it sit a full page width to the left or right.
			if (page.getLeft() == pager.getScrollX()) {
				return (WebView) page.findViewById(R.id.wbvHtmlPage);
			}
		}
		throw new AssertionError("no page on screen");
	}

	@Test
	public void pagerHoldsOnePagePerTranslationAndKeepsThePositionOnBack() {
		HtmlFragMentAcivity activity = start("Page_Dusk");
		ViewPager pager = activity.findViewById(R.id.pageContent);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals("dusk_en.html", loaded(onScreen(pager)));
		// false jumps without the smooth-scroll animation, so the French page is current at once.
		pager.setCurrentItem(1, false);
		WebView french = onScreen(pager);
		assertEquals("dusk_fr.html", loaded(french));

		french.scrollTo(0, 260);
		activity.onBackPressed();
		// The position is stored under the translation's id, which is the page id followed by
		// "_fr", not under the page id alone.
		assertEquals("260", new PositionHtmlManager(activity).getPositionHtmlById("Page_Dusk_fr").getPosition());

		pager = (ViewPager) start("Page_Dusk").findViewById(R.id.pageContent);
		pager.setCurrentItem(1, false);
		french = onScreen(pager);
		// Robolectric never finishes a load on its own, so onPageFinished is called by hand.
		// Idling 100 ms then runs the delayed scroll restore.
		finishLoading(french);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(260, french.getScrollY());
	}

	@Test
	public void pageThatMatchesNothingLeavesThePagerEmpty() {
		HtmlFragMentAcivity activity = start("No_Such_Page");
		assertEquals(0, ((ViewPager) activity.findViewById(R.id.pageContent)).getAdapter().getCount());
		// Back on an empty pager must not throw, even though no page is on screen whose position
		// could be saved.
		activity.onBackPressed();
	}
}
