// Stand-in for the Toutiao ad SDK: logs what it is given.
package com.ss.android.common.applog;

import android.content.Context;
import android.util.Log;

public class TeaAgent {

	private static final String TAG = "TeaAgent";

	public static void init(TeaConfigBuilder config) {
		Log.d(TAG, "init " + config);
	}

	public static void onResume(Context context) {
		Log.d(TAG, "onResume");
	}
}
