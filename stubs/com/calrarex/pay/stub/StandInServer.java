// Stand-in for the vendor's servers, on 127.0.0.1: Tencent's and Aliyun's HTTPDNS,
// the SDK resource host and the account server's gift (CDK) calls.
package com.calrarex.pay.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StandInServer {

	private static final String DES_KEY = "YOUR_KEY";

	// The Aliyun account's secret; signs made with another are refused.
	public String aliSecret = "YOUR_SECRET";

	private final HttpServer server;
	private final Map<String, String> hosts = new HashMap<>();
	private final Map<String, Gift> gifts = new LinkedHashMap<>();
	private final Map<String, Map<String, String>> boxes = new HashMap<>();

	private static class Gift {
		String giftId, gameId, name, content;
		Deque<String> codes = new ArrayDeque<>();
	}

	// Starts one and points both HTTPDNS settings at it.
	public static StandInServer start() throws IOException {
		StandInServer s = new StandInServer();
		System.setProperty("pa.dns.tencent", s.address());
		System.setProperty("pa.dns.ali", s.address());
		return s;
	}

	public StandInServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Only this one name resolves here, so any other host gets an empty body from /d and an
		// empty ips list from sign_d, whereas the real HTTPDNS services resolve public names.
		hosts.put("sdk-resource.gamesdk.example", address());
		addGift("11", "1", "Starter pack", "100 gems", "A1B2", "C3D4");
		addGift("12", "1", "VIP pack", "a mount", "E5F6");
		addGift("21", "2", "Beta pack", "a title", "G7H8");
		server.createContext("/", this::handle);
		server.start();
	}

	private void addGift(String giftId, String gameId, String name, String content, String... codes) {
		Gift g = new Gift();
		g.giftId = giftId;
		g.gameId = gameId;
		g.name = name;
		g.content = content;
		g.codes.addAll(java.util.List.of(codes));
		gifts.put(giftId, g);
	}

	public String address() {
		return "127.0.0.1:" + server.getAddress().getPort();
	}

	public String url() {
		return "http://" + address();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange ex) throws IOException {
		int status = 200;
		String body;
		try {
			Map<String, String> p = params(ex);
			String path = ex.getRequestURI().getPath();
			if (path.equals("/d")) {
				String ip = hosts.get(new String(des(Cipher.DECRYPT_MODE, HexFormat.of().parseHex(p.get("dn")))));
				// The answer holds one address and a TTL fixed at 1 second, while Tencent's
				// HTTPDNS answers with the host's own addresses, separated by semicolons, and
				// their real TTL.
				body = ip == null ? "" : HexFormat.of().formatHex(des(Cipher.ENCRYPT_MODE, (ip + ",1").getBytes()));
			} else if (path.endsWith("/sign_d")) {
				String host = p.get("host");
				boolean valid = Long.parseLong(p.get("t")) >= System.currentTimeMillis() / 1000L
					&& md5(host + "-" + aliSecret + "-" + p.get("t")).equals(p.get("s"));
				status = valid ? 200 : 403;
				JSONArray ips = new JSONArray();
				if (hosts.containsKey(host)) {
					ips.put(hosts.get(host));
				}
				// The JSON carries only host and ips, while Aliyun's HTTPDNS also sends a ttl
				// field with each answer.
				body = valid ? new JSONObject().put("host", host).put("ips", ips).toString() : "sign refused";
			} else if (path.equals("/android_sdk.json")) {
				System.out.println("StandInServer: android_sdk.json deviceId=" + p.get("deviceId") + " version=" + p.get("version"));
				body = new JSONObject().put("resourceURL33", url() + "/res/").toString();
			} else if (path.startsWith("/gift/")) {
				body = gift(path.substring(6), p).toString();
			} else {
				status = 404;
				body = "not found";
			}
		} catch (Exception e) {
			status = 400;
			body = String.valueOf(e);
		}
		byte[] out = body.getBytes(StandardCharsets.UTF_8);
		ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
		ex.getResponseBody().write(out);
		ex.close();
	}

	private JSONObject gift(String call, Map<String, String> p) throws JSONException {
		Gift g = gifts.get(p.get("gift_id"));
		Map<String, String> box = boxes.computeIfAbsent(String.valueOf(p.get("user_id")), k -> new LinkedHashMap<>());
		JSONArray list = new JSONArray();
		switch (call) {
			case "gift_list":
				for (Gift each : gifts.values()) {
					if (each.gameId.equals(p.get("game_id"))) {
						list.put(json(each, null));
					}
				}
				return answer(new JSONObject().put("list", list));
			case "gift_detail":
				return g == null ? error("no such gift") : answer(json(g, null));
			case "receive_gift":
				if (g == null) {
					return error("no such gift");
				} else if (box.containsKey(g.giftId)) {
					return error("already received");
				} else if (g.codes.isEmpty()) {
					return error("none left");
				}
				box.put(g.giftId, g.codes.poll());
				return answer(json(g, box.get(g.giftId)));
			case "gift_box":
				for (Map.Entry<String, String> e : box.entrySet()) {
					list.put(json(gifts.get(e.getKey()), e.getValue()));
				}
				return answer(new JSONObject().put("list", list));
			case "delete_gift":
				return g == null || box.remove(g.giftId) == null ? error("not in the box") : answer(json(g, null));
			default:
				return error("unknown call " + call);
		}
	}

	private static JSONObject json(Gift g, String cdk) throws JSONException {
		return new JSONObject().put("giftId", g.giftId).put("gameId", g.gameId).put("name", g.name)
			.put("content", g.content).put("remain", g.codes.size()).putOpt("cdk", cdk);
	}

	private static JSONObject answer(Object data) throws JSONException {
		return new JSONObject().put("code", 0).put("msg", "ok").put("data", data);
	}

	private static JSONObject error(String msg) throws JSONException {
		return new JSONObject().put("code", 1).put("msg", msg);
	}

	// The query's params, then a form or JSON body's.
	private static Map<String, String> params(HttpExchange ex) throws IOException, JSONException {
		Map<String, String> p = new HashMap<>();
		String query = ex.getRequestURI().getRawQuery();
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		if (body.startsWith("{")) {
			JSONObject jo = new JSONObject(body);
			for (java.util.Iterator<String> keys = jo.keys(); keys.hasNext();) {
				String key = keys.next();
				p.put(key, jo.getString(key));
			}
			body = null;
		}
		for (String form : new String[] {query, body}) {
			for (String pair : form == null || form.isEmpty() ? new String[0] : form.split("&")) {
				String[] kv = pair.split("=", 2);
				p.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
					kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		}
		return p;
	}

	private static byte[] des(int mode, byte[] data) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(DES_KEY.getBytes(), "DES"));
		return cipher.doFinal(data);
	}

	private static String md5(String text) throws Exception {
		return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
	}
}
