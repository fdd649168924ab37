package com.talbevo.sajjadiyah.utility;

import android.app.AlertDialog;
import android.content.Context;

import com.talbevo.sajjadiyah.R;

/**
 * Simple dialogs shown by the screens.
 */
public class DialogUtility {

	/**
	 * Shows the given string with an OK button that closes the dialog.
	 */
	public static void alert(Context context, int idString) {
		// A null listener still lets OK close the dialog, as AlertDialog does by default.
		new AlertDialog.Builder(context).setMessage(idString)
				.setPositiveButton(R.string.button_ok, null).show();
	}
}
