// Stand-in for the MoPub ad SDK's interstitial (com.mopub.mobileads.MoPubInterstitial), whose ad servers
// can't be reached here: every load fills, and a shown ad is closed by the player at once and used up.
package com.mopub.mobileads;

import android.app.Activity;
import android.util.Log;

public class MoPubInterstitial
{
    private static final String TAG = "MoPubSdk";

    private final String adUnitId;
    private InterstitialAdListener listener;
    private boolean ready;

    public interface InterstitialAdListener
    {
        void onInterstitialLoaded(MoPubInterstitial interstitial);
        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);
        void onInterstitialShown(MoPubInterstitial interstitial);
        void onInterstitialClicked(MoPubInterstitial interstitial);
        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    public MoPubInterstitial(Activity activity, String adUnitId)
    {
        this.adUnitId = adUnitId;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener)
    {
        this.listener = listener;
    }

    public void load()
    {
        Log.i(TAG, "interstitial " + adUnitId + " loaded");
        ready = true;
        // MoPub reports a load only after its ad server answers, but here the listener runs inside
        // load(), so it must be set before loading.
        listener.onInterstitialLoaded(this);
    }

    public boolean isReady()
    {
        return ready;
    }

    public void show()
    {
        Log.i(TAG, "interstitial " + adUnitId + " shown");
        ready = false;
        listener.onInterstitialShown(this);
        listener.onInterstitialDismissed(this);
    }

    public void destroy()
    {
        Log.i(TAG, "interstitial " + adUnitId + " destroyed");
        listener = null;
    }
}
