/*
 * Checks under Robolectric that StatisticsFactory picks its statistics class from the app's
 * meta-data, and that each class passes init and pay events on to its SDK. The SDK classes in this
 * build log their calls, so each check reads the last log line under the SDK's tag. init clears
 * the factory's static state and the log before every run, so one test can try several set-ups in
 * turn.
 */
package com.calrarex.pay.statistics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StatisticsFactoryTest {

	// Sets the app's meta-data (and the channel code 55) and runs initFactory afresh.
	private StatisticsInfo init(String... metaData) {
		Application app = RuntimeEnvironment.getApplication();
		Bundle bundle = new Bundle();
		// Stored as an int, as the manifest gives a numeric value, so the 55 in the logs comes
		// through the Integer-to-text path in MetaUtils.
		bundle.putInt("PA_QD_CODE", 55);
		for (int i = 0; i < metaData.length; i += 2) {
			bundle.putString(metaData[i], metaData[i + 1]);
		}
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
			.applicationInfo.metaData = bundle;
		// Tests call init several times, so the info left by the previous call is cleared first.
		ReflectionHelpers.setStaticField(StatisticsFactory.class, "info", null);
		// Clearing means that a run which logs nothing for a tag makes lastLog fail, instead of
		// returning an earlier run's line.
		ShadowLog.clear();
		StatisticsFactory.initFactory(app);
		return StatisticsFactory.getInfo();
	}

	private static String lastLog(String tag) {
		// Throws IndexOutOfBoundsException when the tag has no lines.
		return ShadowLog.getLogsForTag(tag).get(ShadowLog.getLogsForTag(tag).size() - 1).msg;
	}

	@Test
	public void channelComesFromTheMetaData() {
		assertEquals(GismStatisticsInfo.class,
			init("PA_CH_SDK", "7:Gism", "PA_CH_TYPE", "ali_gism").getClass());
		assertEquals("init appID=7 appName=Gism appChannel=55", lastLog("GismSDK"));

		assertEquals(GdtStatisticsInfo.class, init("PA_GDT_SDK", "8:Gdt").getClass());
		assertEquals("init appId=8 channel=55", lastLog("GDTAction"));

		assertEquals(ToutiaoStatisticsInfo.class, init("PA_TOUTIAO_SDK", "9:Tou").getClass());
		assertEquals("init aid=9 appName=Tou channel=55", lastLog("TeaAgent"));

		// With none of the SDK keys present, the plain StatisticsInfo is used.
		assertEquals(StatisticsInfo.class, init().getClass());
	}

	@Test
	public void payEventReachesTheSdk() {
		init("PA_GDT_SDK", "8:Gdt").onPayEvent(true, "o1", "gems", 600);
		// GDT receives the amount and the name as a JSON object under PURCHASE. The order id o1
		// does not appear in the line.
		assertEquals("logAction PURCHASE {\"value\":600,\"name\":\"gems\"}", lastLog("GDTAction"));

		init("PA_CH_SDK", "7:Gism", "PA_CH_TYPE", "ali_gism").onPayEvent(true, "o1", "gems", 600);
		assertEquals("onEvent pay isPaySuccess=true payAmount=600", lastLog("GismSDK"));

		init("PA_TOUTIAO_SDK", "9:Tou").onPayEvent(false, "o2", "gold", 300);
		// A failed purchase still reaches the Toutiao SDK, logged under EventUtils rather than
		// TeaAgent, with success=false.
		assertEquals("setPurchase name=gold id=o2 success=false amount=300", lastLog("EventUtils"));
	}
}
