// Stand-in for the AppsFlyer attribution SDK (com.appsflyer.AppsFlyerLib), whose servers can't be reached
// here: it keeps the key, listener and app id it is given, logs the launch it would report, and answers
// as the server does for an install that no ad click brought.
package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerLib
{
    private static final String TAG = "AppsFlyerLib";
    private static final AppsFlyerLib sInstance = new AppsFlyerLib();

    private String devKey;
    private AppsFlyerConversionListener listener;
    private String appId;

    public static AppsFlyerLib getInstance()
    {
        return sInstance;
    }

    public void init(String devKey, AppsFlyerConversionListener listener, Context context)
    {
        this.devKey = devKey;
        this.listener = listener;
    }

    public void setAppId(String appId)
    {
        this.appId = appId;
    }

    public void startTracking(Application application)
    {
        Log.i(TAG, "launch of " + appId + " tracked with dev key " + devKey);
        Map<String, String> conversion = new HashMap<>();
        conversion.put("af_status", "Organic");
        Log.i(TAG, "conversion data " + conversion);
        // The listener runs before startTracking returns and must have been given to init;
        // AppsFlyer reports conversion data later, after its servers reply.
        listener.onInstallConversionDataLoaded(conversion);
    }
}
