/*
 * Reports statistics events through GismSDK after the base class logs them. init stores the
 * context through the base, turns on GismSDK debug mode, and initialises the SDK with the app id,
 * name and channel. Registration is always reported as a successful mobile registration, and
 * payments carry the success flag and amount. Role creation sends an empty role event, and exit
 * notifies GismSDK.
 */
package com.calrarex.pay.statistics;

import android.app.Application;

import com.gism.sdk.GismConfig;
import com.gism.sdk.GismEventBuilder;
import com.gism.sdk.GismSDK;

public class GismStatisticsInfo extends StatisticsInfo {
	@Override
	public void init(String appId,String appName,String channel, Application context) {
		super.init(appId,appName, channel, context);
		
		GismSDK.debug();
		GismSDK.init(GismConfig.newBuilder(context)
				.appID(appId)
				.appName(appName)
				.appChannel(channel)
				.build());
	}

	@Override
	public void onRegisterEvent() {
		super.onRegisterEvent();
		GismSDK.onEvent(GismEventBuilder.onRegisterEvent()
				.isRegisterSuccess(true)
				.registerType("mobile")
				.build());		
	}

	@Override
	public void onPayEvent(boolean status,String orderId,String productName,int amount) {
		super.onPayEvent(status,orderId,productName, amount);
		GismSDK.onEvent(GismEventBuilder.onPayEvent()
				.isPaySuccess(status)
				.payAmount(amount)
				.build());	
	}

	@Override
	public void onCreateRoleEvent() {
		super.onCreateRoleEvent();
		GismSDK.onEvent(GismEventBuilder.onRoleEVent()
				.build());
	}
	
	@Override
	public void onExitApp() {
		super.onExitApp();
		GismSDK.onExitApp();
	}
	
	

}
