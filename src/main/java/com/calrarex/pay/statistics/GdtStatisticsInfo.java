/*
 * Forwards statistics events to the GDTAction SDK. init registers the app id and channel, and
 * onStart logs START_APP with a length_of_stay of 1. Registration logs REGISTER, and each payment
 * logs PURCHASE with the amount and product name. Every override except init calls the base first,
 * so the base debug log still runs.
 */
package com.calrarex.pay.statistics;

import android.app.Application;

import com.qq.gdt.action.GDTAction;

import org.json.JSONException;
import org.json.JSONObject;

public class GdtStatisticsInfo extends StatisticsInfo {
	@Override
	public void init(String appId, String title, String channel,
			Application context) {
		GDTAction.init(context, appId, channel);
	}

	@Override
	public void onStart() {
		super.onStart();
		
		JSONObject action_param = new JSONObject();
		try {
			action_param.put("length_of_stay", 1);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		GDTAction.logAction("START_APP",action_param);
	}

	@Override
	public void onRegisterEvent() {
		super.onRegisterEvent();
		GDTAction.logAction("REGISTER");
	}

	@Override
	public void onCreateRoleEvent() {
		// Role creation is only logged by the base class; no GDT action is sent.
		super.onCreateRoleEvent();
	}

	@Override
	public void onPayEvent(boolean status,String orderId,String productName,int amount) {
		super.onPayEvent(status, orderId,productName,amount);
		
		JSONObject action_param = new JSONObject();
		try {
			action_param.put("value", amount);
			action_param.put("name", productName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		GDTAction.logAction("PURCHASE",action_param);
	}
}
