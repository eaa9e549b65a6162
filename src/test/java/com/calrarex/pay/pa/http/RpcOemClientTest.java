/*
 * Runs RpcOemClient's gift calls against a StandInServer and checks the order used for account
 * signing. The server starts once for the class, and RPCClient.PAPA_ACCOUNTROOT is pointed at it
 * before any client is made. Codes a user receives stay in that user's box on the server, so calls
 * within a test depend on the ones before them.
 */
package com.calrarex.pay.pa.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.calrarex.pay.core.MD5Utils;
import com.calrarex.pay.pa.dto.OemResponse;
import com.calrarex.pay.stub.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

public class RpcOemClientTest {

	private static StandInServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new StandInServer();
		RPCClient.PAPA_ACCOUNTROOT = server.url();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/**
	 * Pairs up alternating keys and values. LinkedHashMap keeps the given order, which lets the
	 * signing test pass keys out of order on purpose.
	 */
	private static Map<String, String> params(String... kv) {
		Map<String, String> map = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) {
			map.put(kv[i], kv[i + 1]);
		}
		return map;
	}

	@Test
	public void giftCalls() {
		RpcOemClient client = new RpcOemClient();
		// Game 1 holds gifts 11 and 12 in the server's data, whatever the other tests have
		// received.
		assertEquals(2, client.getOmeByGameId(params("game_id", "1")).data.list.size());
		assertEquals("VIP pack", client.getOemDetail(params("gift_id", "12")).data.name);

		// Gift 12 has a single code, so u1 takes it, u1's repeat is refused as already received,
		// and u2 then finds none left with code 1.
		assertEquals("E5F6", client.receiveCdk(params("gift_id", "12", "user_id", "u1")).data.cdk);
		assertEquals("already received", client.receiveCdk(params("gift_id", "12", "user_id", "u1")).msg);
		OemResponse<?> noneLeft = client.receiveCdk(params("gift_id", "12", "user_id", "u2"));
		assertEquals(1, noneLeft.code);
		assertEquals("none left", noneLeft.msg);
		assertEquals("E5F6", client.myOemList(params("user_id", "u1")).data.list.get(0).cdk);

		// Deleting only removes the code from u1's box and never returns it to the gift, so the
		// second delete reports not in the box.
		assertEquals(0, client.delCdk(params("user_id", "u1", "gift_id", "12")).code);
		assertEquals("not in the box", client.delCdk(params("user_id", "u1", "gift_id", "12")).msg);
		assertTrue(client.myOemList(params("user_id", "u1")).data.list.isEmpty());
	}

	@Test
	public void queryTemplateAndJsonPost() {
		// giftCalls never touches gift 11 or user u9, so these results hold whichever test runs
		// first. The placeholders take "11" and "u9", and then the int 12, in order.
		String received = RpcOemClient.doGetRequest1("/gift/receive_gift?gift_id={gift_id}&user_id={user_id}", "11", "u9");
		assertTrue(received, received.contains("\"cdk\":\"A1B2\""));
		assertTrue(RpcOemClient.doGetRequest1("/gift/gift_detail?gift_id={gift_id}", 12).contains("VIP pack"));
		// The JSON-body post lists u9's box, which holds the A1B2 code received just above.
		assertTrue(RpcOemClient.doPostRequest1("/gift/gift_box", params("user_id", "u9")).contains("A1B2"));
	}

	@Test
	public void accountSignSortsParamsByKey() {
		// The same pairs in the opposite order must give one sign, because both are hashed as
		// a=1&b=2.
		String sign = MD5Utils.getAccountSign(params("b", "2", "a", "1"));
		assertEquals(MD5Utils.getAccountSign(params("a", "1", "b", "2")), sign);
		// A fixed digest pins the exact text that is hashed, so changing the separators would fail
		// here.
		assertEquals("ed04c91cf6f6ab5a01a31c0295c5da34", sign);
		assertNotEquals(sign, MD5Utils.getAccountSign(params("a", "1", "b", "3")));
	}
}
