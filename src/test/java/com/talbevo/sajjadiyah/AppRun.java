package com.talbevo.sajjadiyah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.util.function.BooleanSupplier;

import com.talbevo.sajjadiyah.activity.SubMenuScreenActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Test support: runs the app as a person does, from SplashActivity, letting its background tasks
 * finish on the main looper.
 */
public final class AppRun {

	/**
	 * Idles the main looper and checks done, up to 500 times 10 ms apart, about 5 s, then fails;
	 * the sleep gives background threads time to finish.
	 */
	public static void waitUntil(BooleanSupplier done) {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		fail("timed out");
	}

	/** The intent that the activity started next, once it has started one. */
	public static Intent next(Activity from) {
		Intent[] next = new Intent[1];
		// getNextStartedActivity removes the intent it returns, so each started intent is seen
		// once.
		waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Starts the activity that from started next, checking that it is of the given class. */
	public static <T extends Activity> ActivityController<T> start(Activity from, Class<T> cls) {
		Intent intent = next(from);
		// Fails the test if the next screen is of another class.
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup();
	}

	public static <T extends Activity> T open(Activity from, Class<T> cls) {
		return start(from, cls).get();
	}

	/** From SplashActivity to the main screen. */
	public static ActivityController<MainActivity> startApp() {
		return start(Robolectric.buildActivity(SplashActivity.class).setup().get(), MainActivity.class);
	}

	/** Opens the sub menu that from started, once its rows are bound. */
	public static SubMenuScreenActivity openSubMenu(Activity from) {
		SubMenuScreenActivity subMenu = open(from, SubMenuScreenActivity.class);
		ListView list = subMenu.findViewById(R.id.lsvSubMenuScreen);
		waitUntil(() -> list.getAdapter() != null);
		return subMenu;
	}

	public static View row(ListView list, int position) {
		// Binds a fresh row with no recycled view, the way the list would.
		return list.getAdapter().getView(position, null, list);
	}

	public static void tapRow(ListView list, int position) {
		// Passes the position as the id too, matching the adapters, whose ids are their positions.
		list.performItemClick(row(list, position), position, position);
	}
}
