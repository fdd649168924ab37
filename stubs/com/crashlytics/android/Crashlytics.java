package com.crashlytics.android;

import android.content.Context;

/**
 * Stand-in for the Crashlytics crash-reporting service, which no registry here serves: start()
 * reports nothing and only lets the app's own code run.
 */
public class Crashlytics {

	/**
	 * Does nothing here; the real start sets up crash reporting.
	 */
	public static void start(Context context) {
	}
}
