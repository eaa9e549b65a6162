/*
 * Wraps the gift endpoints under RPCClient.PAPA_ACCOUNTROOT as typed calls. Each public instance
 * method posts its parameter map to a fixed path, then uses JsonMapper to parse the JSON reply
 * into an OemResponse whose data type matches that endpoint. The static helpers build the full URL
 * in two steps: genGiftPath adds the root prefix, and genHttpPath fills any "{key}" placeholders
 * from a map. Only then is the request handed to HttpUtils. Exceptions are printed and swallowed,
 * so callers get null instead of an exception.
 */
package com.calrarex.pay.pa.http;

import com.google.gson.reflect.TypeToken;
import com.calrarex.pay.core.HttpUtils;
import com.calrarex.pay.core.JsonMapper;
import com.calrarex.pay.core.Logger;
import com.calrarex.pay.core.MD5Utils;
import com.calrarex.pay.core.StringUtils;
import com.calrarex.pay.pa.dto.OemData;
import com.calrarex.pay.pa.dto.OemResponse;

import java.util.HashMap;
import java.util.Map;

public class RpcOemClient {

	private static final String TAG = "RpcForumClient";

	private static final boolean isDebug = false;

	/**
	 * Posts to /gift/receive_gift. Returns null when the body is null or empty or cannot be
	 * parsed, so callers must null-check the result.
	 */
	public OemResponse<OemData.OemReceiveCdkData> receiveCdk(Map<String, String> params) {
		String json = doPostRequest("/gift/receive_gift", params);
		OemResponse<OemData.OemReceiveCdkData> data = null;
		try {
			if (StringUtils.isNotEmpty(json)) {
				// The anonymous TypeToken subclass keeps the full generic type at runtime, so Gson
				// builds the nested data class rather than a raw map.
				data =
					JsonMapper.getInstance().fromJson(
						json,
						new TypeToken<OemResponse<OemData.OemReceiveCdkData>>() {}.getType());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Same flow as receiveCdk, against /gift/gift_detail.
	 */
	public OemResponse<OemData.OemGetOemDetailData> getOemDetail(Map<String, String> params) {
		String json = doPostRequest("/gift/gift_detail", params);
		OemResponse<OemData.OemGetOemDetailData> data = null;
		try {
			if (StringUtils.isNotEmpty(json)) {
				data =
					JsonMapper
						.getInstance()
						.fromJson(
							json,
							new TypeToken<OemResponse<OemData.OemGetOemDetailData>>() {
							}.getType());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Same flow as receiveCdk, against /gift/delete_gift.
	 */
	public OemResponse<OemData.OemDelCdkData> delCdk(Map<String, String> params) {
		String json = doPostRequest("/gift/delete_gift", params);
		OemResponse<OemData.OemDelCdkData> data = null;
		try {
			if (StringUtils.isNotEmpty(json)) {
				data =
					JsonMapper.getInstance().fromJson(
						json,
						new TypeToken<OemResponse<OemData.OemDelCdkData>>() {}.getType());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Same flow as receiveCdk, against /gift/gift_list.
	 */
	public OemResponse<OemData.OemGetOmeByGameIdData> getOmeByGameId(Map<String, String> params) {
		String json = doPostRequest("/gift/gift_list", params);
		OemResponse<OemData.OemGetOmeByGameIdData> data = null;
		try {
			if (StringUtils.isNotEmpty(json)) {
				data =
					JsonMapper
						.getInstance()
						.fromJson(
							json,
							new TypeToken<OemResponse<OemData.OemGetOmeByGameIdData>>() {
							}.getType());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Same flow as receiveCdk, against /gift/gift_box.
	 */
	public OemResponse<OemData.OemMyOemListData> myOemList(Map<String, String> params) {
		String json = doPostRequest("/gift/gift_box", params);
		OemResponse<OemData.OemMyOemListData> data = null;
		try {
			if (StringUtils.isNotEmpty(json)) {
				data =
					JsonMapper.getInstance().fromJson(
						json,
						new TypeToken<OemResponse<OemData.OemMyOemListData>>() {}.getType());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Sends one fixed, signed sample order to a test endpoint and returns the raw reply. Returns
	 * an empty string if anything throws.
	 */
	public static String postTest() {
		Logger.log("doGenSafeSign method called.");
		String responseStr = "";
		try {
			String url = "https://testsdk.sdkvendor.example/demo.php";
			Map<String, String> requestParams = new HashMap<String, String>();
			requestParams.put("app_key", "123");
			requestParams.put("product_id", "456");
			requestParams.put("app_order_id", "111");
			requestParams.put("app_district", "");
			requestParams.put("app_server", "");
			requestParams.put("app_user_id", "222");
			requestParams.put("app_user_name", "TestUser");
			requestParams.put("product_name", new String("绿宝石".getBytes(), "UTF-8"));
			requestParams.put("money_amount", "100");
			requestParams.put("pa_open_id", "10");
			requestParams.put("app_ext1", "11");
			requestParams.put("app_ext2", "12");
			requestParams.put("pa_open_order_id", "1231233123123");

			// The sign is computed over all other parameters before it is added, so it is never
			// part of its own input.
			String signStr = MD5Utils.getAccountSign(requestParams);
			requestParams.put("sign", signStr);

			Logger.log("requestUrl=" + url, "requestParams=" + requestParams.toString());

			responseStr = HttpUtils.doPostRequest(url, true, requestParams);
			Logger.log("request=" + url, "response=" + responseStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseStr;
	}

	/**
	 * Fills "{key}" placeholders in the path from params, then issues a GET. Returns null on any
	 * exception.
	 */
	public static String doGetRequest(String url, Map<String, String> params) {

		String response = null;
		try {
			url = genGiftPath(url, params);
			response = HttpUtils.doGetRequest(url, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * Like doGetRequest, but the values are positional. genArgs pairs them with the query keys
	 * written in the url template, so the same string serves as both template and key source.
	 */
	public static String doGetRequest1(String url, Object... objects) {
		String response = null;
		try {
			url = genGiftPath(url, genArgs(url, objects));
			response = HttpUtils.doGetRequest(url, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * Params go in the POST body. Passing null to genGiftPath leaves any placeholders in url as
	 * written.
	 */
	public static String doPostRequest(String url, Map<String, String> params) {

		String response = null;
		try {
			url = genGiftPath(url, null);
			response = HttpUtils.doPostRequest(url, false, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * Same as doPostRequest, but sends through HttpUtils.doPostRequest1.
	 */
	public static String doPostRequest1(String url, Map<String, String> params) {

		String response = null;
		try {
			url = genGiftPath(url, null);
			response = HttpUtils.doPostRequest1(url, false, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	// Maps the query keys of the url template to the given values, in order.
	private static Map<String, String> genArgs(String url, Object... objects) {

		// A null varargs array yields null. A url with no query part yields an empty map.
		if (objects == null) {
			return null;
		}

		Map<String, String> map = new HashMap<String, String>();
		if (StringUtils.isEmpty(url) || !url.contains("?")) {
			return map;
		}
		String urlReal = url.split("\\?")[1];
		if (urlReal.contains("&")) {
			String[] arr = urlReal.split("&");
			// Pairs are built only when the counts match exactly; otherwise the map stays empty.
			// Example: "a={a}&b={b}" with (1, 2) gives {a=1, b=2}.
			if (arr.length == objects.length) {
				for (int index = 0; index < arr.length; index++) {
					String[] tmp = arr[index].split("=");
					String key = tmp[0];
					String value = "";
					// A segment with no "=" gets an empty value but still uses up its object slot.
					if (tmp.length > 1) {
						value = "" + objects[index];
					}
					map.put(key, value);
				}
			}

		} else if (urlReal.contains("=")) {
			// With a single query pair, only the first object is used and any extra objects are
			// ignored.
			String[] tmp = urlReal.split("=");
			String key = tmp[0];
			String value = "";
			if (tmp.length > 1 && objects.length > 0) {
				value = "" + objects[0];
			}
			map.put(key, value);
		}

		return map;
	}

	private static String genGiftPath(String url, Map<String, String> params) {

		// Every request path is relative to RPCClient.PAPA_ACCOUNTROOT.
		String path = RPCClient.PAPA_ACCOUNTROOT + url;
		return genHttpPath(path, params);

	}

	// Replaces each "{key}" placeholder in the url with its value.
	private static String genHttpPath(String url, Map<String, String> params) {

		StringBuffer sbUrl = new StringBuffer();
		sbUrl.append(url);
		// With no params, the url is returned trimmed and otherwise unchanged.
		if (params == null || params.size() == 0) {
			return sbUrl.toString().trim();
		}
		for (Map.Entry<String, String> entry : params.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			String k = "{" + key + "}";
			// Only the first occurrence of each placeholder is replaced. For example,
			// "/g/{id}/{id}" with id=7 becomes "/g/7/{id}".
			if (sbUrl.toString().trim().contains(k)) {
				int index = sbUrl.indexOf(k);
				sbUrl.replace(index, index + k.length(), value);
			}
		}
		return sbUrl.toString().trim();
	}
}
