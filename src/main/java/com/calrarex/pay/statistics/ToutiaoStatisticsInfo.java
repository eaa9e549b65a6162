/*
 * Sends statistics events through TeaAgent and EventUtils after the base logging. init parses
 * appId as an integer for the aid, so a non-numeric id throws NumberFormatException. Registration
 * is reported as a successful mobile sign-up. Payments pass the product name, order id, status and
 * amount, with the other purchase fields left empty or zero. onResume forwards to TeaAgent.
 */
package com.calrarex.pay.statistics;

import android.app.Application;
import android.content.Context;

import com.ss.android.common.applog.TeaAgent;
import com.ss.android.common.applog.TeaConfigBuilder;
import com.ss.android.common.lib.EventUtils;

public class ToutiaoStatisticsInfo extends StatisticsInfo{

    @Override
    public void init(String appId, String appName, String channel, Application context) {
        super.init(appId, appName, channel, context);
        TeaAgent.init(TeaConfigBuilder.create(context)
                .setAid(Integer.valueOf(appId))
                .setAppName(appName)
                .setChannel(channel)
                .createTeaConfig());
    }

    @Override
    public void onRegisterEvent() {
        super.onRegisterEvent();
        EventUtils.setRegister("mobile", true);
    }

    @Override
    public void onPayEvent(boolean status, String orderId, String productName, int amount) {
        super.onPayEvent(status, orderId, productName, amount);
        // The fixed zero and empty arguments fill the purchase fields this class has no values
        // for.
        EventUtils.setPurchase("",productName,orderId,0, "", "", status,amount);
    }

    @Override
    public void onResume(Context context) {
        super.onResume(context);
        TeaAgent.onResume(context);
    }

    /**
     * Only runs the base hook, which does nothing.
     */
    @Override
    public void onStop(Context context) {
        super.onStop(context);
    }
}
