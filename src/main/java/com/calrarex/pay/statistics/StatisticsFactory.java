/*
 * Chooses and holds one StatisticsInfo implementation for the app, based on manifest meta-data.
 * initFactory reads PA_CH_SDK as "appId:appName" and takes PA_CH_TYPE as the channel type. When
 * PA_CH_SDK is absent, it falls back to the older PA_GDT_SDK or PA_TOUTIAO_SDK keys, which set the
 * type themselves. getInfo then builds the matching subclass, and initFactory initialises it with
 * the channel code from MetaUtils. All state is static and the chosen instance is cached, so the
 * type must be settled before the first getInfo call.
 */
package com.calrarex.pay.statistics;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.calrarex.pay.core.MetaUtils;
import com.calrarex.pay.core.StringUtils;

public class StatisticsFactory {
    private static String TAG = StatisticsFactory.class.getName();
    private static final String CH_GISM = "ali_gism";
    private static final String CH_GDT = "gdt";
    private static final String CH_TOUTIAO = "touTiao";

    /**
     * Cached on the first getInfo call and never replaced.
     */
    private static StatisticsInfo info;
    private static String appId;
    private static String appName;
    private static String chType;
    private static Application application;

    private StatisticsFactory() {
    }

    public static void initFactory(Application application) {
        Log.d(TAG, "initFactory");
        StatisticsFactory.application = application;
        try {
            ApplicationInfo ai = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(),
                            PackageManager.GET_META_DATA);

            // Expected format is "appId:appName". For example, "1001:Demo" gives appId 1001 and
            // appName Demo; any text after a second colon is dropped.
            String paStatistics = ai.metaData.getString("PA_CH_SDK");
            chType = ai.metaData.getString("PA_CH_TYPE");
            // When PA_CH_SDK is set, the type comes only from PA_CH_TYPE; the legacy keys are
            // checked only when it is empty.
            if (!StringUtils.isEmpty(paStatistics)) {
                String[] paInfo = paStatistics.split(":");
                appId = paInfo[0];
                appName = paInfo[1];
            } else if (!StringUtils.isEmpty(ai.metaData.getString("PA_GDT_SDK"))) {
                initOldGdt(application);
            } else {
                initOldTouTiao(application);
            }
        } catch (Exception e) {
        }

        // Runs even if reading the meta-data threw. A chType that was never set selects the base
        // StatisticsInfo.
        getInfo().init(appId,appName, MetaUtils.getQdCode(application), application);
    }

    /**
     * Reads PA_GDT_SDK in the same "appId:appName" form and forces the type to gdt.
     */
    private static void initOldGdt(Application application) {
        ApplicationInfo ai = null;
        try {
            ai = application.getPackageManager().getApplicationInfo(application.getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String paGdt = ai.metaData.getString("PA_GDT_SDK");
        if (StringUtils.isEmpty(paGdt)) {
            return;
        }
        String[] paInfo = paGdt.split(":");
        appId = paInfo[0];
        appName = paInfo[1];
        chType = CH_GDT;
    }

    /**
     * Sets the type to touTiao only when PA_TOUTIAO_SDK is non-empty; otherwise the fields keep
     * their values. Exceptions are printed and swallowed.
     */
    public static void initOldTouTiao(Context context) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            String touTiao = ai.metaData.getString("PA_TOUTIAO_SDK");
            if (touTiao == null || touTiao.equals("")) {
                return;
            }
            String[] touTiaos = touTiao.split(":");
            appId = touTiaos[0];
            appName = touTiaos[1];
            chType = CH_TOUTIAO;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps chType to a subclass by exact, case-sensitive match: "ali_gism", "gdt" or "touTiao".
     * Anything else, including null, yields the base class, which only logs.
     */
    public static StatisticsInfo getInfo() {
        if (info != null) {
            return info;
        }

        if (CH_GISM.equals(chType)) {
            info = new GismStatisticsInfo();
        } else if (CH_GDT.equals(chType)) {
            info = new GdtStatisticsInfo();
        } else if (CH_TOUTIAO.equals(chType)) {
            info = new ToutiaoStatisticsInfo();
        } else {
            info = new StatisticsInfo();
        }
        return info;
    }
}
