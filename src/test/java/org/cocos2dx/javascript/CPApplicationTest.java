/*
 * Checks start-up as Android runs it, with Robolectric creating CPApplication from the manifest.
 * The test confirms that start-up chose the GDT statistics class, initialised GDT, and resolved
 * the resource URL through a StandInServer.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calrarex.pay.pa.rooturl.DNSUrlManager;
import com.calrarex.pay.statistics.GdtStatisticsInfo;
import com.calrarex.pay.statistics.StatisticsFactory;
import com.calrarex.pay.stub.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

// The start: Android creates CPApplication from the manifest, against the stand-in servers.
@RunWith(RobolectricTestRunner.class)
public class CPApplicationTest {

	private static StandInServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		// Started in @BeforeClass, before Robolectric creates the application for the test, so
		// both HTTPDNS properties already point here when start-up runs.
		server = StandInServer.start();
	}

	@Test
	public void startInitialisesChannelAndResourceUrl() throws Exception {
		assertTrue(RuntimeEnvironment.getApplication() instanceof CPApplication);
		assertTrue(StatisticsFactory.getInfo() instanceof GdtStatisticsInfo);
		// get(0) is the first GDT line, which is the init call made during start-up.
		assertEquals("init appId=1110 channel=1001", ShadowLog.getLogsForTag("GDTAction").get(0).msg);
		// The URL is resolved on a background thread, so the test polls every 100 ms, up to 100
		// times (about 10 seconds), before it asserts.
		for (int i = 0; i < 100 && DNSUrlManager.getInstance().getResourceURL() == null; i++) {
			Thread.sleep(100);
		}
		assertEquals(server.url() + "/res/", DNSUrlManager.getInstance().getResourceURL());
	}
}
