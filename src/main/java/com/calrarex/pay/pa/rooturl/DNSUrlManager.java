/*
 * Finds a host that serves the SDK configuration and stores the resourceURL it advertises. init
 * first gets an IP through loadUrlFromTencent and fetches android_sdk.json from that IP. If either
 * step fails, it tries loadUrlFromAli, which tries each returned IP in turn until one yields a
 * config. If both fail, resourceURL falls back to the plain host name. The static ipAddress
 * carries the chosen IP from the lookup methods into loadSdkResourceUrl, so a lookup must set it
 * before that call.
 */
package com.calrarex.pay.pa.rooturl;

import com.calrarex.pay.core.StringUtils;
import com.calrarex.pay.pa.business.PPayCenter;
import com.calrarex.pay.pa.http.RPCClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DNSUrlManager {

	private static final String SIMPLE_URL = "sdk-resource.gamesdk.example";

	private String resourceURL;

	public String getResourceURL() {
		return resourceURL;
	}

	private static DNSUrlManager instance = null;

	/**
	 * Created lazily on the first call and reused afterwards.
	 */
	public static DNSUrlManager getInstance() {

		if (instance == null) {
			instance = new DNSUrlManager();
		}
		return instance;
	}

	private DNSUrlManager() {
	}

	public void init() {
		boolean result = loadUrlFromTencent();
		if (result) {
			result = loadSdkResourceUrl();
		}

		if (!result) {
			result = loadUrlFromAli();
		}

		if (!result) {
			resourceURL = SIMPLE_URL;
		}
	}

	private boolean loadUrlFromAli() {

		// The signed request expires 1000 seconds after the current epoch second.
		Long expires = System.currentTimeMillis() / 1000L + 1000L;
		String sign = Util.signAliYun(SIMPLE_URL, expires);
		String data =
			HttpUtil.doGet("http://" + System.getProperty("pa.dns.ali", "203.107.1.33")
				+ "/YOUR_ACCOUNT_ID/sign_d?host=" + SIMPLE_URL + "&t="
				+ expires + "&s=" + sign);
		try {

			JSONObject jo = new JSONObject(data);
			JSONArray ipArray = jo.getJSONArray("ips");
			for (int i = 0; i < ipArray.length(); i++) {
				ipAddress = ipArray.getString(i);
				boolean result = loadSdkResourceUrl();
				if (result) {
					return true;
				}
			}
			return false;
		} catch (JSONException e) {
			return false;
		}
	}

	private boolean loadSdkResourceUrl() {
		String infoData =
			HttpUtil.doGet("http://" + ipAddress + "/android_sdk.json?t="
				+ System.currentTimeMillis() + "&deviceId=" + PPayCenter.getImei()
				+ "&version=" + RPCClient.VERSIONCODE);
		if (StringUtils.isEmpty(infoData)) {
			return false;
		}
		try {
			JSONObject jo = new JSONObject(infoData);
			// A reply without this key throws JSONException and counts as failure; an empty value
			// also counts as failure.
			resourceURL = jo.getString("resourceURL33");
		} catch (JSONException e) {
			return false;
		}

		return !StringUtils.isEmpty(resourceURL);

	}

	/**
	 * Written by both lookup methods and read by loadSdkResourceUrl.
	 */
	private static String ipAddress;
	private static final String key = "YOUR_KEY";
	private static String id = "YOUR_ID";

	public static boolean loadUrlFromTencent() {

		String data =
			HttpUtil.doGet("http://" + System.getProperty("pa.dns.tencent", "119.29.29.29")
				+ "/d?dn=" + Util.encoding(key, SIMPLE_URL)
				+ "&id=" + id + "&ttl=1");
		if (StringUtils.isEmpty(data)) {
			return false;
		}
		data = Util.decode(key, data);
		// Keeps everything before the last comma of the decoded reply. For example, "x,60" gives
		// "x".
		ipAddress = data.substring(0, data.lastIndexOf(","));
		return !StringUtils.isEmpty(ipAddress);
	}

}
