package com.talbevo.sajjadiyah.utility;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads bundled assets.
 */
public class FileUtility {

	/**
	 * Returns the whole asset as UTF-8 text, or null when it cannot be read.
	 */
	public String readFileTextfromAsset(Context context, String fileName) {
		try {
			InputStream input = context.getAssets().open(fileName);
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int length;
			// read returns -1 only at the end; each read copies just the bytes it got.
			while ((length = input.read(buffer)) != -1) {
				output.write(buffer, 0, length);
			}
			input.close();
			// Decoded once at the end, so a multibyte character split across two reads stays
			// whole.
			return output.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
