package com.talbevo.sajjadiyah;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

/**
 * Base of the plain activities: keeps the activity as self, shows a progress dialog and starts
 * other screens with a bundle of extras.
 */
public class BaseActivity extends Activity {

	protected final String TAG = getClass().getSimpleName();

	protected BaseActivity self;

	private Dialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Null until onCreate has run, so nothing may read self before super.onCreate returns in a
		// subclass.
		self = this;
	}//END

	protected void showProgressDialog() {
		// Built once and kept, so later calls show the same dialog again rather than stacking new
		// ones.
		if (progressDialog == null) {
			progressDialog = new Dialog(this);
			progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			progressDialog.setContentView(R.layout.layout_progress_dialog);
			// Back and outside taps do not close it; closeProgressDialog must.
			progressDialog.setCancelable(false);
		}
		progressDialog.show();
	}//END

	protected void closeProgressDialog() {
		// Does nothing if the dialog was never built or is already hidden.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}//END

	/**
	 * putExtras throws on a null bundle, so callers pass an empty Bundle when there is nothing to
	 * send.
	 */
	public void gotoActivity(Context context, Class<?> cla, Bundle bundle){
		Intent intent = new Intent(context, cla);
		intent.putExtras(bundle);
		this.startActivity(intent);
	}//END

	/**
	 * Like gotoActivity but always starts from this activity; the same empty-bundle rule applies.
	 */
	public void startActivity(Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(this, cls);
		intent.putExtras(bundle);
		startActivity(intent);
	}//END

}//END
