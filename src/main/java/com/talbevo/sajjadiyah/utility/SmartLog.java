/*
 * Wraps Android logging: log writes debug, logWS warning, and logDB error entries.
 */
package com.talbevo.sajjadiyah.utility;

import android.util.Log;

public final class SmartLog {

	public static void log(String TAG, String msg) {
		Log.d(TAG, msg);
	}
	public static void logWS(String TAG, String msg) {
		Log.w(TAG, msg);
	}
	public static void logDB(String TAG, String msg) {
		Log.e(TAG, msg);
	}

}
