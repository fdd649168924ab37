/*
 * Runs the app from SplashActivity until MainActivity shows, prints each home row's name and
 * description, and draws the decor view into target/main-screen.png. Native graphics mode makes
 * the drawing produce real pixels instead of an empty bitmap.
 */
package com.talbevo.sajjadiyah;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start: runs the app from SplashActivity until MainActivity shows, prints the home
 * rows and writes the screen to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		MainActivity main = AppRun.startApp().get();
		ListAdapter rows = ((ListView) main.findViewById(R.id.lsvMainScreen)).getAdapter();
		System.out.println("Home rows:");
		for (int i = 0; i < rows.getCount(); i++) {
			// A null parent is enough here because each row is only read for its two labels and is
			// never attached.
			View row = rows.getView(i, null, null);
			System.out.println("  " + ((TextView) row.findViewById(R.id.lblName)).getText() + " - "
					+ ((TextView) row.findViewById(R.id.lblDescription)).getText());
		}
		View screen = main.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative to the directory the tests run in; FileOutputStream throws if
		// target does not exist there.
		File png = new File("target/main-screen.png");
		FileOutputStream out = new FileOutputStream(png);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screen: " + png.getAbsolutePath());
	}
}
