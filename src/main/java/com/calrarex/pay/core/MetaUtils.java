/*
 * Reads the PA_QD_CODE meta-data entry from the running package's manifest as text. A missing
 * package, bundle or key each give null.
 */
package com.calrarex.pay.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class MetaUtils {

	// The channel code; a numeric meta-data value arrives as an Integer.
	public static String getQdCode(Context context) {
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
				context.getPackageName(), PackageManager.GET_META_DATA);
			// metaData is null when the manifest declares no meta-data, hence the check before
			// get.
			Object qd = ai.metaData == null ? null : ai.metaData.get("PA_QD_CODE");
			return qd == null ? null : String.valueOf(qd);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
