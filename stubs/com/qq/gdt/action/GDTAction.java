// Stand-in for the GDT ad SDK: logs what it is given.
package com.qq.gdt.action;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class GDTAction {

	private static final String TAG = "GDTAction";

	public static void init(Context context, String appId, String channel) {
		Log.d(TAG, "init appId=" + appId + " channel=" + channel);
	}

	public static void logAction(String action) {
		Log.d(TAG, "logAction " + action);
	}

	public static void logAction(String action, JSONObject params) {
		Log.d(TAG, "logAction " + action + " " + params);
	}
}
