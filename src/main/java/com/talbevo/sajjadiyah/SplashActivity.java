/*
 * Shows the splash layout, then runs a background task that reads the config asset and parses it
 * into the shared lists kept in GlobalValue. When the task ends, the splash closes and
 * MainActivity starts. Parsing runs inside LoadDataTask so that reading and parsing the asset
 * stays off the main thread.
 */
package com.talbevo.sajjadiyah;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.crashlytics.android.Crashlytics;
import com.talbevo.sajjadiyah.info.GlobalValue;
import com.talbevo.sajjadiyah.json.util.ParserUtility;
import com.talbevo.sajjadiyah.utility.FileUtility;

import org.json.JSONException;

public class SplashActivity extends BaseActivity {
	protected boolean _active = true;
	int a;
	protected int _splashTime = 2000;
	private Thread splashTread;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_splash_screen);
		Crashlytics.start(this);

		// onPreExecute shows the progress dialog before initData starts on the worker thread.
		new LoadDataTask().execute();
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	private void initData() {
		GlobalValue.data = new FileUtility().readFileTextfromAsset(this,
				"BT_config.txt");
		// The parsers all read the same text in this order. A JSONException stops at the failing
		// parser, so the lists after it keep whatever they held before.
		try {
			GlobalValue.listTabScreen = ParserUtility
					.parserTabScreenRespone(GlobalValue.data);
			GlobalValue.listAllData = ParserUtility
					.parserAllDataRespone(GlobalValue.data);
			GlobalValue.listMainScreen = ParserUtility
					.parserMainScreenResponse(GlobalValue.data);
			GlobalValue.listSubMenuScreen = ParserUtility
					.parserSubMenuScreenResponse(GlobalValue.data);
			GlobalValue.listAllDataWithChildScreen = ParserUtility
					.parserAllDataWithChildRespone(GlobalValue.data);
			GlobalValue.listHtmlScreenInfo = ParserUtility
					.parserHtmlScreenResponse(GlobalValue.data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	class LoadDataTask extends AsyncTask<String, Boolean, Boolean> {

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// doInBackground always returns true, so MainActivity is always started, and finish
			// keeps the splash off the back stack.
			if (result) {
				finish();
				startActivity(new Intent(getBaseContext(), MainActivity.class));
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}

		@Override
		protected Boolean doInBackground(String... params) {
			initData();
			return true;
		}

	}

}
