// Stand-in for Umeng's analytics (com.umeng.analytics.MobclickAgent), whose servers can't be reached here:
// it logs each event with its parameters and each pause and resume of the session.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent
{
    private static final String TAG = "Umeng";

    public static void onEvent(Context context, String eventId, Map<String, String> map)
    {
        Log.i(TAG, "event " + eventId + " " + map);
    }

    public static void onPause(Context context)
    {
        Log.i(TAG, "session paused");
    }

    public static void onResume(Context context)
    {
        Log.i(TAG, "session resumed");
    }
}
