/*
 * Joins its arguments with spaces and writes them at debug level under one tag.
 */
package com.calrarex.pay.core;

import android.util.Log;

public class Logger {

	private static final String TAG = "CalrarexPay";

	public static void log(String... msgs) {
		Log.d(TAG, String.join(" ", msgs));
	}
}
