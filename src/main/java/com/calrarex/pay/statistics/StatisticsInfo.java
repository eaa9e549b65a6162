/*
 * Base statistics reporter whose hooks only write a debug log naming the hook. Subclasses override
 * the hooks to forward events to their SDKs, and most call super first. init keeps the Application
 * as context; onStop does nothing.
 */
package com.calrarex.pay.statistics;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public class StatisticsInfo {
	/**
	 * An instance field that no subclass here reassigns, so subclass logs also carry the base
	 * class name.
	 */
	protected  String TAG = StatisticsInfo.class.getName();
	Context context;

	public void init(String appId,String appName,String channel, Application context) {
		this.context = context;
		Log.d(TAG,"init");
	}

	public void onStart() {
		Log.d(TAG,"onStart");
	}

	public void onCreateRoleEvent() {
		Log.d(TAG,"onCreateRoleEvent");
	}

	public void onRegisterEvent() {
		Log.d(TAG,"onRegisterEvent");
	}

	public void onPayEvent(boolean status,String orderId,String productName,int amount) {
		Log.d(TAG,"onPayEvent");
	}

	public void onCustomEvent() {
		Log.d(TAG,"onCustomEvent");
	}


	public void onExitApp() {
		Log.d(TAG,"onExitApp");
	}

	public void onResume(Context context){
		Log.d(TAG,"onResume");
	}

	public void onStop(Context context){}
}
