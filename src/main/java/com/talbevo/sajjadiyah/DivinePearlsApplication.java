/*
 * Application subclass that fixes build-mode flags and keeps the application context once the
 * process starts.
 */
package com.talbevo.sajjadiyah;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

public class DivinePearlsApplication extends Application {

	private static final String TAG = "DivinePearlsApplication";
	
	
	public static final boolean PROD_MODE = false;
	
	/**
	 * DEBUG_MODE is the inverse of PROD_MODE and DEBUG_DB copies it, while DEBUG_WS is true
	 * regardless.
	 */
	public static final boolean DEBUG_MODE = (!PROD_MODE) ? true : false;
	public static final boolean DEBUG_DB =  DEBUG_MODE ? true: false; 
	public static final boolean DEBUG_WS =  true;
	
	
	private Context appContex;
	public NotificationManager notificationManager;
	
	public void onCreate() {
	
		appContex = getApplicationContext();
	}//onCreate
	
	

}
