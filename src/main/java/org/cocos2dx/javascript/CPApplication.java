/*
 * Application subclass that passes itself to PPayCenter.initConfig at startup, after the base
 * Application's onCreate has run.
 */
package org.cocos2dx.javascript;

import android.app.Application;
import android.content.Context;

import com.calrarex.pay.pa.business.PPayCenter;

public class CPApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PPayCenter.initConfig(this);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
}
