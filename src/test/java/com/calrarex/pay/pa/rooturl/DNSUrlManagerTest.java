package com.calrarex.pay.pa.rooturl;

import static org.junit.Assert.assertEquals;

import com.calrarex.pay.stub.StandInServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class DNSUrlManagerTest {

	private static StandInServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = StandInServer.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@After
	public void restore() {
		System.setProperty("pa.dns.tencent", server.address());
		server.aliSecret = "YOUR_SECRET";
	}

	private static String resolve() {
		// Each test calls init again on the one shared instance before it reads the URL.
		DNSUrlManager.getInstance().init();
		return DNSUrlManager.getInstance().getResourceURL();
	}

	@Test
	public void tencentGivesTheResourceUrl() {
		// Only Aliyun's signature check is broken here, so the URL has to come through Tencent.
		server.aliSecret = "OTHER_SECRET";
		assertEquals(server.url() + "/res/", resolve());
	}

	@Test
	public void aliyunGivesItWhenTencentIsDown() {
		System.setProperty("pa.dns.tencent", "127.0.0.1:1");
		assertEquals(server.url() + "/res/", resolve());
	}

	@Test
	public void simpleUrlWhenBothFail() {
		System.setProperty("pa.dns.tencent", "127.0.0.1:1");
		server.aliSecret = "OTHER_SECRET";
		// With neither DNS answering, the host name itself, unresolved, is what the lookup must
		// give.
		assertEquals("sdk-resource.gamesdk.example", resolve());
	}
}
