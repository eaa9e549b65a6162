package com.calrarex.pay.pa.rooturl;

import com.calrarex.pay.core.HttpUtils;

public class HttpUtil {

	// The response body, or "" when the request fails.
	public static String doGet(String url) {
		try {
			return HttpUtils.doGetRequest(url, false);
		} catch (Exception e) {
			return "";
		}
	}
}
