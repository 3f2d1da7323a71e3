// Stand-in for Unity's engine view (com.unity3d.player.UnityPlayer), which no registry serves: it draws
// nothing and runs no scripts; it logs each call the activity makes to the engine and each message it
// would deliver to the game's C# scripts.
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout
{
    private static final String TAG = "UnityPlayer";

    public UnityPlayer(Context context)
    {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    // delivers text to the method of the scripts' game object
    public static void UnitySendMessage(String object, String method, String text)
    {
        Log.i(TAG, object + "." + method + "(" + text + ")");
    }

    public void pause()
    {
        Log.i(TAG, "pause");
    }

    public void resume()
    {
        Log.i(TAG, "resume");
    }

    public void start()
    {
        Log.i(TAG, "start");
    }

    public void stop()
    {
        Log.i(TAG, "stop");
    }

    public void destroy()
    {
        Log.i(TAG, "destroy");
    }

    public void lowMemory()
    {
        Log.i(TAG, "lowMemory");
    }

    public void configurationChanged(Configuration newConfig)
    {
        Log.i(TAG, "configurationChanged " + newConfig);
    }

    public void windowFocusChanged(boolean hasFocus)
    {
        Log.i(TAG, "windowFocusChanged " + hasFocus);
    }

    // the engine takes every input event it is given
    public boolean injectEvent(InputEvent event)
    {
        Log.i(TAG, "injectEvent " + event);
        // This stub always returns true, while Unity's player returns whether it handled the
        // event.
        return true;
    }
}
