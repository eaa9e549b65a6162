/*
 * Holds process-wide set-up for the payment layer. initConfig caches a device id, sets up
 * statistics, then starts the resource-URL lookup on a new thread. getImei returns the cached id,
 * which is null until initConfig has run.
 */
package com.calrarex.pay.pa.business;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.calrarex.pay.core.StringUtils;
import com.calrarex.pay.pa.rooturl.DNSUrlManager;
import com.calrarex.pay.statistics.StatisticsFactory;

public class PPayCenter {

	private static String imei;

	public static void initConfig(Application application) {
		// Assigned before the thread starts, so that thread sees the value through getImei.
		imei = readImei(application);
		StatisticsFactory.initFactory(application);
		// initConfig returns without waiting for this thread, so getResourceURL may still give
		// null just after start-up.
		new Thread(new Runnable() {
			@Override
			public void run() {
				DNSUrlManager.getInstance().init();
			}
		}).start();
	}

	public static String getImei() {
		return imei;
	}

	// The IMEI where the app may read it, else ANDROID_ID (Android 10 and later refuse the IMEI).
	private static String readImei(Application application) {
		try {
			TelephonyManager tm = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
			String deviceId = tm.getDeviceId();
			// A null or empty id and a SecurityException both lead to the ANDROID_ID lookup below.
			if (StringUtils.isNotEmpty(deviceId)) {
				return deviceId;
			}
		} catch (SecurityException e) {
		}
		return Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
