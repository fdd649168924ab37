/*
 * Drives HtmlPageActivity from the home screen through a sub-menu row, as a user would, and checks
 * its title, translation swipes, saved reading position, audio player and downloads. Under the
 * shadow MediaPlayer, a call a player's state forbids reports an error, and every source lasts 10
 * s, so seek-bar progress reads as a percentage of the time played. Online audio and downloads
 * come from a local HTTP server on port 47291, and the Music folder is created before each test
 * and emptied after it.
 */
package com.talbevo.sajjadiyah.activity;

import static com.talbevo.sajjadiyah.AppRun.openSubMenu;
import static com.talbevo.sajjadiyah.AppRun.start;
import static com.talbevo.sajjadiyah.AppRun.startApp;
import static com.talbevo.sajjadiyah.AppRun.tapRow;
import static com.talbevo.sajjadiyah.AppRun.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talbevo.sajjadiyah.MainActivity;
import com.talbevo.sajjadiyah.R;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class HtmlPageActivityTest {

	/** Audio sources that the pages' players were given, and the players. */
	final List<DataSource> played = new ArrayList<>();
	/**
	 * Holds every MediaPlayer created in the test, in creation order, so the last one belongs to
	 * the page opened most recently.
	 */
	final List<MediaPlayer> players = new ArrayList<>();

	/**
	 * From the home row through its sub menu row to the page. The host plays any source for 10 s,
	 * and a player used in a state that allows no such call reports an error, as a device does.
	 */
	ActivityController<HtmlPageActivity> startPage(int homeRow, int subRow) {
		// The listeners are set before the app starts, so the page's players are caught as they
		// are created.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> {
			shadow.setInvalidStateBehavior(InvalidStateBehavior.EMULATE);
			players.add(player);
		});
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			played.add(source);
			// Gives a 10000 ms duration and no preparation delay. With 10 s of audio, each second
			// played moves a 0 to 100 seek bar by 10.
			return new ShadowMediaPlayer.MediaInfo(10000, 0);
		});
		MainActivity main = startApp().get();
		// Home row homeRow opens a sub menu, whose row subRow opens the page. (0, 0) reaches a
		// page whose audio is the bundled dawn.wav, (0, 1) one with online audio, and (1, 0) the
		// dusk page, which has no audio.
		tapRow((ListView) main.findViewById(R.id.lsvMainScreen), homeRow);
		SubMenuScreenActivity subMenu = openSubMenu(main);
		tapRow((ListView) subMenu.findViewById(R.id.lsvSubMenuScreen), subRow);
		return start(subMenu, HtmlPageActivity.class);
	}

	HtmlPageActivity openPage(int homeRow, int subRow) {
		return startPage(homeRow, subRow).get();
	}

	static String loaded(WebView page) {
		// Strips the asset folder prefix so the assertions name only the file.
		return shadowOf(page).getLastLoadedUrl().replace("file:///android_asset/BT_Docs/", "");
	}

	/** The host's part: the WebView tells its client that the page has loaded. */
	static void finishLoading(WebView web) {
		shadowOf(web).getWebViewClient().onPageFinished(web, web.getUrl());
	}

	/**
	 * Sends the swipe as a down event, two moves at one third and two thirds of the way, and an up
	 * event, 10 ms apart and all at a height of 300.
	 */
	static void fling(View view, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX * 2 + toX) / 3, 300, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX * 2) / 3, 300, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, toX, 300, 0));
	}

	@Test
	public void pageShowsTitleAndTranslationsAndKeepsItsPosition() {
		HtmlPageActivity page = openPage(1, 0);
		WebView web = page.findViewById(R.id.wbvHtmlPage);
		assertEquals("Dusk Reading", ((TextView) page.findViewById(R.id.lblTitleHtml)).getText().toString());
		assertEquals("dusk_en.html", loaded(web));

		// A right-to-left swipe moves to the next translation: en, then fr, then vi, then back
		// round to en. A left-to-right swipe steps back from en to vi.
		fling(web, 600, 100);
		assertEquals("dusk_fr.html", loaded(web));
		fling(web, 600, 100);
		fling(web, 600, 100);
		assertEquals("dusk_en.html", loaded(web));
		fling(web, 100, 600);
		assertEquals("dusk_vi.html", loaded(web));

		// The page reopens on dusk_en rather than on the vi translation that was scrolled, yet it
		// still gets the 340 saved on back, 100 ms after the load finishes.
		web.scrollTo(0, 340);
		page.onBackPressed();
		Intent again = page.getIntent();
		HtmlPageActivity reopened = Robolectric.buildActivity(HtmlPageActivity.class, again).setup().get();
		WebView reopenedWeb = reopened.findViewById(R.id.wbvHtmlPage);
		assertEquals("dusk_en.html", loaded(reopenedWeb));
		finishLoading(reopenedWeb);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(340, reopenedWeb.getScrollY());
	}

	static int progressAfter(SeekBar seekBar, int millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		return seekBar.getProgress();
	}

	static int imageOf(View view) {
		// Identifies an image by the drawable resource it was created from, so the play and pause
		// icons can be told apart.
		return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void localAudioPlaysPausesSeeksLoopsAndPausesForACall() {
		HtmlPageActivity page = openPage(0, 0);
		View imgStart = page.findViewById(R.id.imgStart), imgPlay = page.findViewById(R.id.imgPlay);
		SeekBar seekBar = page.findViewById(R.id.seekBar1);
		imgStart.performClick();
		assertEquals(1, played.size());
		assertEquals(View.GONE, imgStart.getVisibility());
		assertEquals(View.VISIBLE, imgPlay.getVisibility());
		assertEquals(R.drawable.img_btn_pause, imageOf(imgPlay));
		// 3000 ms of a 10000 ms track is 30 percent of the seek bar.
		assertEquals(30, progressAfter(seekBar, 3000));

		imgPlay.performClick();
		assertEquals(R.drawable.img_btn_play, imageOf(imgPlay));
		// While paused, the bar stays at 30. After resuming, 2000 ms more adds 20, giving 50.
		assertEquals(30, progressAfter(seekBar, 2000));
		imgPlay.performClick();
		assertEquals(R.drawable.img_btn_pause, imageOf(imgPlay));
		assertEquals(50, progressAfter(seekBar, 2000));

		seekBar.setProgress(80);
		// onStopTrackingTouch is called directly, as the end of a drag would be, so the player
		// seeks to 80 percent, which is 8000 ms.
		page.onStopTrackingTouch(seekBar);
		assertEquals(80, progressAfter(seekBar, 100));
		// From 8000 ms, 3500 ms runs past the 10000 ms end. Looping restarts at 0 and reaches
		// about 1500 ms, 15 percent, which is below 20.
		int afterTheEnd = progressAfter(seekBar, 3500);
		assertTrue("loops from the start: " + afterTheEnd, afterTheEnd < 20);

		ShadowTelephonyManager phone = shadowOf((TelephonyManager) page.getSystemService(Context.TELEPHONY_SERVICE));
		// A ringing call pauses playback: the progress read 100 ms later is unchanged 3000 ms
		// after that. Returning to idle resumes playback and adds 30.
		phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
		int ringing = progressAfter(seekBar, 100);
		assertEquals(ringing, progressAfter(seekBar, 3000));
		phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertEquals(ringing + 30, progressAfter(seekBar, 3000));

		// After a pause by the user, a ring followed by idle must not resume playback.
		imgPlay.performClick();
		phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
		phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertEquals("paused by hand stays paused", ringing + 30, progressAfter(seekBar, 3000));
	}

	@Test
	public void leavingThePageWithoutBackReleasesItsAudio() {
		// recreate destroys and rebuilds the activity without back being pressed. The player
		// reaching END shows it was released on the way out.
		ActivityController<HtmlPageActivity> page = startPage(0, 0);
		MediaPlayer player = players.get(players.size() - 1);
		page.get().findViewById(R.id.imgStart).performClick();
		assertTrue(player.isPlaying());
		page.recreate();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}

	/** The device's Music folder, where the page looks for and saves audio. */
	static final File MUSIC = new File("/sdcard/Music");

	@Before
	public void makeMusicFolder() {
		MUSIC.mkdirs();
	}

	@After
	public void emptyMusicFolder() {
		// Emptying the folder keeps a copy written by one test, such as noon.mp3, from turning
		// another test's online audio into a local one.
		for (File f : MUSIC.listFiles()) {
			f.delete();
		}
	}

	static String alertShown() {
		// Reads the message of the latest alert shown, which is how the page reports where its
		// audio comes from.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void audioComesFromTheSavedCopyOrOnlineElseAnAlert() throws Exception {
		String online = "http://localhost:47291/audio/noon.mp3";
		HtmlPageActivity streaming = openPage(0, 1);
		// The provider set for the new page is replaced with one whose sources take 1000 ms to
		// prepare, so the player behaves like a stream. This provider records nothing in played.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 1000));
		long tapped = SystemClock.uptimeMillis();
		streaming.findViewById(R.id.imgStart).performClick();
		// The tap must return in under a second, so preparation cannot hold up the tap until the
		// stream is ready.
		assertTrue("the tap waits for no stream", SystemClock.uptimeMillis() - tapped < 1000);
		assertEquals("Playing the audio online.", alertShown());
		MediaPlayer player = players.get(players.size() - 1);
		assertEquals(DataSource.toDataSource(online), shadowOf(player).getDataSource());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		// Playback begins only after the 1000 ms preparation has passed on the main looper.
		assertTrue(player.isPlaying());

		// A file with this name in Music makes the same page play the saved copy instead of the
		// stream. The shadow player ignores the file's content.
		Files.write(new File(MUSIC, "noon.mp3").toPath(), new byte[] { 1, 2, 3 });
		HtmlPageActivity page = openPage(0, 1);
		page.findViewById(R.id.imgStart).performClick();
		assertEquals("Playing the copy in the Music folder.", alertShown());
		// The expected source is the Music folder path joined to the file name with an extra
		// slash, and the match has to be exact.
		assertEquals(DataSource.toDataSource("/sdcard/Music//noon.mp3"), played.get(played.size() - 1));
		assertEquals(View.VISIBLE, page.findViewById(R.id.imgPlay).getVisibility());

		page = openPage(1, 0);
		page.findViewById(R.id.imgStart).performClick();
		// The page at (1, 0) has no audio, so the start button stays visible after the alert.
		assertEquals("This page has no audio.", alertShown());
		assertEquals(View.VISIBLE, page.findViewById(R.id.imgStart).getVisibility());
	}

	@Test
	public void downloadCopiesLocalAudioFetchesOnlineAudioElseAlerts() throws Exception {
		openPage(0, 0).findViewById(R.id.imgDownload).performClick();
		// Downloading local audio copies the bundled asset byte for byte into Music, and a toast
		// names the file.
		byte[] asset = Files.readAllBytes(new File("src/main/assets/dawn.wav").toPath());
		assertArrayEquals(asset, Files.readAllBytes(new File(MUSIC, "dawn.wav").toPath()));
		assertEquals("Download Success dawn.wav in SdCard", ShadowToast.getTextOfLatestToast());

		byte[] served = new byte[5000];
		// Seed 7 produces the same 5000 bytes on every run, so the saved file can be compared with
		// what was served.
		new Random(7).nextBytes(served);
		// The server listens on the port and path of the page's online audio URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 47291), 0);
		server.createContext("/audio/noon.mp3", exchange -> {
			exchange.sendResponseHeaders(200, served.length);
			exchange.getResponseBody().write(served);
			exchange.close();
		});
		server.start();
		try {
			openPage(0, 1).findViewById(R.id.imgDownload).performClick();
			Dialog progress = ShadowDialog.getLatestDialog();
			assertTrue(progress.isShowing());
			// The progress dialog closes when the download ends, and its label then reads 100 %.
			waitUntil(() -> !progress.isShowing());
			assertEquals("100 %", ((TextView) progress.findViewById(R.id.tvper)).getText().toString());
			assertArrayEquals(served, Files.readAllBytes(new File(MUSIC, "noon.mp3").toPath()));
		} finally {
			server.stop(0);
		}

		openPage(1, 0).findViewById(R.id.imgDownload).performClick();
		assertEquals("This page has no audio.", alertShown());
	}

	/** Waits for the download task: tasks run one after another. */
	static void waitForTasks() {
		boolean[] done = new boolean[1];
		// AsyncTask's serial executor runs one task at a time in order, so this marker runs only
		// after the download task queued before it has finished.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> done[0] = true);
		waitUntil(() -> done[0]);
	}

	@Test
	public void downloadThatIsCancelledOrBreaksOffLeavesNoFile() throws Exception {
		byte[] served = new byte[5000];
		CountDownLatch cancelled = new CountDownLatch(1);
		boolean[] breakOff = new boolean[1];
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 47291), 0);
		// A thread pool lets the handler block on the latch without stopping the server from
		// handling other exchanges.
		server.setExecutor(Executors.newCachedThreadPool());
		server.createContext("/audio/noon.mp3", exchange -> {
			// Broken off: sent in chunks, without the last one.
			exchange.sendResponseHeaders(200, breakOff[0] ? 0 : served.length);
			exchange.getResponseBody().write(served, 0, 1000);
			exchange.getResponseBody().flush();
			if (breakOff[0]) {
				throw new IOException("broken off");
			}
			try {
				// The rest of the body is held back until the test has pressed cancel, so the
				// download pauses at 1000 of 5000 bytes, which is 20 %.
				cancelled.await();
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			exchange.getResponseBody().write(served, 1000, 4000);
			exchange.close();
		});
		server.start();
		try {
			openPage(0, 1).findViewById(R.id.imgDownload).performClick();
			Dialog progress = ShadowDialog.getLatestDialog();
			TextView percent = progress.findViewById(R.id.tvper);
			waitUntil(() -> percent.getText().toString().equals("20 %"));
			progress.findViewById(R.id.btncancel).performClick();
			// The latch is released only after cancel, so the task can read the remaining bytes
			// and end. waitForTasks then shows that the cancelled download left no file.
			cancelled.countDown();
			waitForTasks();
			assertFalse(progress.isShowing());
			assertFalse(new File(MUSIC, "noon.mp3").exists());

			breakOff[0] = true;
			openPage(0, 1).findViewById(R.id.imgDownload).performClick();
			waitForTasks();
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
			// A stream that ends early must close the dialog, show a failure toast and leave no
			// file in Music.
			assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
			assertFalse(new File(MUSIC, "noon.mp3").exists());
		} finally {
			server.stop(0);
		}
	}
}
