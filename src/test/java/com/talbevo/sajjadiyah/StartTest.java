/*
 * Checks that SplashActivity parses the bundled configuration into the GlobalValue lists and that
 * the main screen then lists the home rows. The counts below are those of the shipped asset files
 * and change whenever those files change.
 */
package com.talbevo.sajjadiyah;

import static com.talbevo.sajjadiyah.AppRun.row;
import static com.talbevo.sajjadiyah.AppRun.startApp;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.talbevo.sajjadiyah.info.GlobalValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashParsesTheShippedConfigAndTheMainScreenListsTheHomeRows() {
		MainActivity main = startApp().get();
		assertEquals(4, GlobalValue.listTabScreen.size());
		assertEquals(10, GlobalValue.listAllData.size());
		assertEquals(4, GlobalValue.listMainScreen.size());
		assertEquals(4, GlobalValue.listAllDataWithChildScreen.size());
		assertEquals(9, GlobalValue.listSubMenuScreen.size());
		assertEquals(10, GlobalValue.listHtmlScreenInfo.size());

		ListView home = main.findViewById(R.id.lsvMainScreen);
		// The home list binds 2 rows, fewer than the 4 entries in listMainScreen. Row 0's name and
		// row 1's description pin which entries are shown and in what order.
		assertEquals(2, home.getAdapter().getCount());
		assertEquals("Morning Readings", ((TextView) row(home, 0).findViewById(R.id.lblName)).getText().toString());
		assertEquals("Pages for the end of the day",
				((TextView) row(home, 1).findViewById(R.id.lblDescription)).getText().toString());
	}
}
