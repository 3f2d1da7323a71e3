// Stand-in for Umeng's analytics configuration (com.umeng.commonsdk.UMConfigure), whose servers can't be
// reached here: it logs the app key, channel and device type it is started with.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure
{
    public static final int DEVICE_TYPE_PHONE = 1;

    /**
     * pushSecret is ignored here, while Umeng uses it for its push service.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret)
    {
        Log.i("Umeng", "init app key " + appKey + ", channel " + channel + ", device type " + deviceType);
    }
}
