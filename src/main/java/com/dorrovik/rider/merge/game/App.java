/*
 * Initializes the Umeng analytics SDK once, when the application process starts, for the phone
 * device type.
 */
package com.dorrovik.rider.merge.game;

import android.app.Application;

import com.umeng.commonsdk.UMConfigure;

public class App extends Application
{
    @Override
    public void onCreate()
    {
        super.onCreate();

        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, null);
    }
}
