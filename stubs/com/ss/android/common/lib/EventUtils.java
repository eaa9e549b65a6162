// Stand-in for the Toutiao ad SDK's events: logs what it is given.
package com.ss.android.common.lib;

import android.util.Log;

public class EventUtils {

	private static final String TAG = "EventUtils";

	public static void setRegister(String method, boolean success) {
		Log.d(TAG, "setRegister " + method + " " + success);
	}

	public static void setPurchase(String type, String name, String id, int number, String channel,
			String currency, boolean success, int amount) {
		Log.d(TAG, "setPurchase name=" + name + " id=" + id + " success=" + success + " amount=" + amount);
	}
}
