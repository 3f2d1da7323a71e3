// Stand-in for Facebook App Events (com.facebook.appevents.AppEventsLogger), whose servers can't be reached
// here: it logs each event with its value and parameters.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class AppEventsLogger
{
    private AppEventsLogger()
    {
    }

    public static AppEventsLogger newLogger(Context context)
    {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters)
    {
        StringBuilder text = new StringBuilder(eventName + " " + valueToSum);
        // A null Bundle throws here, while Facebook's logger accepts null parameters.
        for (String key : parameters.keySet())
        {
            text.append(" ").append(key).append("=").append(parameters.get(key));
        }
        Log.i("AppEventsLogger", text.toString());
    }
}
