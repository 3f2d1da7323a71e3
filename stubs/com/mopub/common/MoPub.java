// Stand-in for the MoPub ad SDK's entry point (com.mopub.common.MoPub), whose ad servers can't be reached
// here: it logs its configuration and the activity's lifecycle calls, and reports its start finished on the
// main thread after initializeSdk returns, or at once if the app has started it already.
package com.mopub.common;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class MoPub
{
    private static final String TAG = "MoPubSdk";

    private static Context sStartedApp;

    public static void initializeSdk(Context context, SdkConfiguration configuration, SdkInitializationListener listener)
    {
        Log.i(TAG, "initializeSdk ad unit " + configuration.adUnitId + ", log level " + configuration.logLevel);
        if (context.getApplicationContext() == sStartedApp)
        {
            listener.onInitializationFinished();
            return;
        }
        sStartedApp = context.getApplicationContext();
        // MoPub reports the start after fetching its configuration over the network, but here the
        // listener simply runs on the next pass of the main looper.
        new Handler(Looper.getMainLooper()).post(listener::onInitializationFinished);
    }

    public static void onCreate(Activity activity)
    {
        Log.i(TAG, "onCreate");
    }

    public static void onStart(Activity activity)
    {
        Log.i(TAG, "onStart");
    }

    public static void onRestart(Activity activity)
    {
        Log.i(TAG, "onRestart");
    }

    public static void onResume(Activity activity)
    {
        Log.i(TAG, "onResume");
    }

    public static void onPause(Activity activity)
    {
        Log.i(TAG, "onPause");
    }

    public static void onStop(Activity activity)
    {
        Log.i(TAG, "onStop");
    }

    public static void onDestroy(Activity activity)
    {
        Log.i(TAG, "onDestroy");
    }

    public static void onBackPressed(Activity activity)
    {
        Log.i(TAG, "onBackPressed");
    }
}
