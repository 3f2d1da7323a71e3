// Stand-in for the AppLovin ad SDK (com.applovin.sdk.AppLovinSdk), mediated through MoPub, whose ad servers
// can't be reached here: it logs that it was started.
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

public class AppLovinSdk
{
    public static void initializeSdk(Context context)
    {
        Log.i("AppLovinSdk", "initializeSdk");
    }
}
