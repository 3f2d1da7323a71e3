// Stand-in for the MoPub ad SDK's rewarded videos (com.mopub.mobileads.MoPubRewardedVideos), whose ad servers
// can't be reached here: every load fills, and a shown video is used up, plays to its end and earns the reward.
package com.mopub.mobileads;

import android.util.Log;

import com.mopub.common.MoPubReward;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class MoPubRewardedVideos
{
    private static final String TAG = "MoPubSdk";

    private static final Set<String> sLoaded = new HashSet<>();
    private static MoPubRewardedVideoListener sListener;

    // a new listener starts a new session: videos loaded for the last one are gone
    public static void setRewardedVideoListener(MoPubRewardedVideoListener listener)
    {
        sListener = listener;
        sLoaded.clear();
    }

    public static void loadRewardedVideo(String adUnitId)
    {
        Log.i(TAG, "rewarded video " + adUnitId + " loaded");
        sLoaded.add(adUnitId);
        // Success is reported inside the call, while MoPub reports it later, once the video has
        // downloaded.
        sListener.onRewardedVideoLoadSuccess(adUnitId);
    }

    public static boolean hasRewardedVideo(String adUnitId)
    {
        return sLoaded.contains(adUnitId);
    }

    public static void showRewardedVideo(String adUnitId)
    {
        Log.i(TAG, "rewarded video " + adUnitId + " shown");
        sLoaded.remove(adUnitId);
        sListener.onRewardedVideoStarted(adUnitId);
        sListener.onRewardedVideoCompleted(Collections.singleton(adUnitId), new MoPubReward());
        sListener.onRewardedVideoClosed(adUnitId);
    }
}
