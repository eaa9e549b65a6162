/*
 * Sends HTTP requests with HttpURLConnection and returns the response body decoded as UTF-8. The
 * GET method and both POST methods all go through the private request method. The two POST methods
 * differ only in how they turn the params map into a body and in the Content-Type they send. Each
 * call opens its own connection and disconnects it in finally, and the class keeps no state
 * between calls.
 */
package com.calrarex.pay.core;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class HttpUtils {

	/**
	 * A null body makes request skip the output step, so the connection keeps its default GET
	 * method.
	 */
	public static String doGetRequest(String url, boolean log) throws IOException {
		return request(url, log, null, null);
	}

	// The params as an application/x-www-form-urlencoded UTF-8 body.
	public static String doPostRequest(String url, boolean log, Map<String, String> params) throws IOException {
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (body.length() > 0) {
				body.append('&');
			}
			// Pairs are joined in the map's iteration order, with each key and value encoded, so
			// {a=1, b=x y} gives a=1&b=x+y.
			body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
				.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
		}
		return request(url, log, "application/x-www-form-urlencoded; charset=UTF-8", body.toString());
	}

	// The params as a JSON object body.
	public static String doPostRequest1(String url, boolean log, Map<String, String> params) throws IOException {
		return request(url, log, "application/json; charset=UTF-8", new JSONObject(params).toString());
	}

	private static String request(String url, boolean log, String contentType, String body) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(5000);
		conn.setReadTimeout(10000);
		try {
			if (body != null) {
				// Setting doOutput before getOutputStream is what switches the request from GET to
				// POST.
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", contentType);
				try (OutputStream out = conn.getOutputStream()) {
					out.write(body.getBytes(StandardCharsets.UTF_8));
				}
			}
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			// For an error status such as 404, getInputStream throws an IOException, so the caller
			// gets the exception and never the error body.
			try (InputStream in = conn.getInputStream()) {
				in.transferTo(buf);
			}
			String response = buf.toString(StandardCharsets.UTF_8);
			if (log) {
				Logger.log("url=" + url, "body=" + body, "response=" + response);
			}
			return response;
		} finally {
			conn.disconnect();
		}
	}
}
