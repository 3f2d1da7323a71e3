/*
 * Hosts the Unity player view as the whole activity and connects it to attribution, analytics, ad
 * and vibration services. onCreate builds the player, starts AppsFlyer tracking, creates the
 * interstitial and the rewarded-video listener, then initializes MoPub, whose completion callback
 * loads the first ads. The public methods ShowInterstitial, ShowAds, Vibrate, SendEvent and
 * OnExitGame act on that state. Rewarded results go back to Unity as an "AdsCallBack" message to
 * "AndroidManager". Lifecycle, memory, focus and input events are forwarded to the Unity player
 * and, where relevant, to MoPub and Umeng.
 */
package com.dorrovik.rider.merge.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import androidx.annotation.NonNull;

import com.applovin.sdk.AppLovinSdk;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;
import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.umeng.analytics.MobclickAgent;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class UnityPlayerActivity extends Activity
{
    /**
     * Created in onCreate and never replaced; every lifecycle, memory, focus and input override
     * below dereferences it without a null check.
     */
    protected UnityPlayer mUnityPlayer;
    private static final String AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY"; // AppsFlyer
    protected Vibrator vibrator; // 震动API
    /**
     * First loaded when MoPub initialization finishes and reloaded after each dismissal, so
     * ShowInterstitial can find a ready ad again.
     */
    private MoPubInterstitial mInterstitial; // MoPub插屏广告
    private MoPubRewardedVideoListener rewardedVideoListener; // MoPub激励视频
    /**
     * ShowAds resets it, onRewardedVideoCompleted sets it, and onRewardedVideoClosed reads it to
     * choose between "Success" and "Fail" for Unity.
     */
    private boolean reward_verify = false; // 是否成功获得奖励

    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        // Must come before setContentView below, since a window feature can't be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        MoPub.onCreate(this);

        mUnityPlayer = new UnityPlayer(this);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        // The player view fills the window, and requesting focus lets it receive key events.
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();

        //AppsFlyer
        AppsFlyerConversionListener adl = new AppsFlyerConversionListener()
        {
            // Every conversion and attribution callback only logs; no attribution data is passed
            // to Unity.
            @Override
            public void onInstallConversionDataLoaded(Map<String, String> map)
            {
                Log.v("AppsFlyer", "onInstallConversionDataLoaded");
            }

            @Override
            public void onInstallConversionFailure(String s)
            {
                Log.v("AppsFlyer", "onInstallConversionFailure");
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> map)
            {
                Log.v("AppsFlyer", "onAppOpenAttribution");
            }

            @Override
            public void onAttributionFailure(String s)
            {
                Log.v("AppsFlyer", "onAttributionFailure");
            }
        };

        // Registers the dev key and the logging-only listener before tracking starts two lines
        // below.
        AppsFlyerLib.getInstance().init(AF_DEV_KEY, adl, getApplicationContext());
        AppsFlyerLib.getInstance().setAppId("com.dorrovik.rider.merge.game");
        AppsFlyerLib.getInstance().startTracking(this.getApplication());

        //MoPub
        AppLovinSdk.initializeSdk(this);

        // 创建插屏广告
        mInterstitial = new MoPubInterstitial(this, "YOUR_MOPUB_INTERSTITIAL_AD_UNIT_ID");
        // Every callback only logs except onInterstitialDismissed, which also starts the next
        // load.
        mInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener()
        {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial interstitial)
            {
                Log.v("MoPub", "onInterstitialLoaded");
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode)
            {
                Log.v("MoPub", "onInterstitialFailed : " + errorCode);
            }

            @Override
            public void onInterstitialShown(MoPubInterstitial interstitial)
            {
                Log.v("MoPub", "onInterstitialShown");
            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial interstitial)
            {
                Log.v("MoPub", "onInterstitialClicked");
            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial interstitial)
            {
                Log.v("MoPub", "onInterstitialDismissed");
                // Reloading right after dismissal lets isReady become true again for the next
                // ShowInterstitial call.
                interstitial.load();
            }
        });

        // 激励视频广告回调
        rewardedVideoListener = new MoPubRewardedVideoListener()
        {
            @Override
            public void onRewardedVideoLoadSuccess(@NonNull String adUnitId)
            {
                Log.v("MoPub", "onRewardedVideoLoadSuccess");
            }

            @Override
            public void onRewardedVideoLoadFailure(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode)
            {
                Log.v("MoPub", "onRewardedVideoLoadFailure : " + errorCode);
            }

            @Override
            public void onRewardedVideoStarted(@NonNull String adUnitId)
            {
                Log.v("MoPub", "onRewardedVideoStarted");
            }

            @Override
            public void onRewardedVideoPlaybackError(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode)
            {
                Log.v("MoPub", "onRewardedVideoPlaybackError : " + errorCode);
            }

            @Override
            public void onRewardedVideoClicked(@NonNull String adUnitId)
            {
                Log.v("MoPub", "onRewardedVideoClicked");
            }

            @Override
            public void onRewardedVideoClosed(@NonNull String adUnitId)
            {
                Log.v("MoPub", "onRewardedVideoClosed");
                // Starts loading the next video on the same ad unit before reporting, so a later
                // ShowAds call can find one cached.
                MoPubRewardedVideos.loadRewardedVideo(adUnitId);
                // If onRewardedVideoCompleted has not fired since the last ShowAds, the flag is
                // still false and Unity is told "Fail".
                if (reward_verify)
                {
                    UnityPlayer.UnitySendMessage("AndroidManager", "AdsCallBack", "Success");
                }
                else
                {
                    UnityPlayer.UnitySendMessage("AndroidManager", "AdsCallBack", "Fail");
                }
            }
            @Override
            public void onRewardedVideoCompleted(@NonNull Set<String> adUnitIds, @NonNull MoPubReward reward)
            {
                Log.v("MoPub", "onRewardedVideoCompleted");
                // Only marks success; the message to Unity waits for onRewardedVideoClosed, so the
                // game hears the result once the video is gone.
                reward_verify = true;
            }
        };

        // Registered before SDK initialization so the callbacks for the first load reach this
        // listener.
        MoPubRewardedVideos.setRewardedVideoListener(rewardedVideoListener);

        SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder("YOUR_MOPUB_INTERSTITIAL_AD_UNIT_ID")
                                                                .withLogLevel(MoPubLog.LogLevel.INFO)
                                                                .build();
        // Ads load only after initialization finishes; until then ShowInterstitial finds nothing
        // ready and only logs, and ShowAds reports "Fail".
        MoPub.initializeSdk(this, sdkConfiguration, new SdkInitializationListener()
        {
            @Override
            public void onInitializationFinished()
            {
                Log.v("MoPub", "onInitializationFinished");
                mInterstitial.load();
                MoPubRewardedVideos.loadRewardedVideo("YOUR_MOPUB_REWARDED_AD_UNIT_ID");
            }
        });
    }

    // 震动 时长档位：弱-1，中-2， 强-3
    public void Vibrate(int value)
    {
        // Maps the level to a one-shot duration in milliseconds: 1 gives 10 ms, 2 gives 20 ms, 3
        // gives 50 ms; any other value, such as 0 or 4, hits default and does not vibrate.
        switch (value)
        {
            case 1:
                vibrator.vibrate(10);
                break;
            case 2:
                vibrator.vibrate(20);
                break;
            case 3:
                vibrator.vibrate(50);
                break;
            default:
                break;
        }
    }

    public void ShowInterstitial()
    {
        // Shows only an interstitial that is already loaded; otherwise the call just logs and
        // Unity is not notified.
        if(mInterstitial.isReady())
        {
            mInterstitial.show();
        }
        else
        {
            Log.v("MoPub", "interstitial is not ready");
        }
    }

    public void ShowAds(String item)
    {
        // Stays -1 for any item name not listed below.
        int value = -1;
        // Cleared before each attempt so that a completion left over from an earlier video cannot
        // turn this attempt's close into "Success".
        reward_verify = false;

        switch (item)
        {
            case "SignIn":
                value = 0;
                break;
            case "FlyBox":
                value = 1;
                break;
            case "RichBox":
                value = 2;
                break;
            case "EarnCoinSpeed":
                value = 3;
                break;
            case "Lottery":
                value = 4;
                break;
            case "WinLevelGame":
                value = 5;
                break;
            case "Offline":
                value = 6;
                break;
            case "ShopGetCar":
                value = 7;
                break;
            case "LevelUpgrade":
                value = 8;
                break;
            case "FreeCarLevelUp":
                value = 9;
                break;
            case "CarUpgrade":
                value = 10;
                break;
            case "UnlockCharactor":
                value = 11;
                break;
            case "TryCar":
                value = 12;
                break;
            case "AddRotateTipTime":
                value = 13;
                break;
            case "ExchangeJewel":
                value = 14;
                break;
            case "DistanceFinish":
                value = 15;
                break;
            case "Reborn":
                value = 16;
                break;
            case "GetTicket":
                value = 17;
                break;
            default:
                break;
        }

        // Every value, including -1 for an unknown item, reaches the same branch, so the item name
        // changes neither the ad unit shown nor what Unity is told.
        switch (value)
        {
            case 1:
            case 2:
            case 17:
            default:
                if (MoPubRewardedVideos.hasRewardedVideo("YOUR_MOPUB_REWARDED_AD_UNIT_ID"))
                {
                    MoPubRewardedVideos.showRewardedVideo("YOUR_MOPUB_REWARDED_AD_UNIT_ID");
                }
                else
                {
                    Log.v("MoPub", "MoPubRewardedVideos has no RewardedVideo");
                    // With no cached video, Unity gets "Fail" at once; no video is shown, so
                    // onRewardedVideoClosed will not report this attempt.
                    UnityPlayer.UnitySendMessage("AndroidManager", "AdsCallBack", "Fail");
                }
                break;
        }
    }

    // 第三方统计工具 FB&Umeng
    public void SendEvent(String name, String paramer)
    {
        // The same event name goes to both trackers, with Facebook also logging a value of 1.0;
        // the parameter string is parsed twice, into a Bundle for Facebook and into a string map
        // for Umeng.
        Log.v("Unity", name + "  " + paramer);

        //FB
        AppEventsLogger.newLogger(this).logEvent(name, 1.0, StrToBundle(paramer));
        //Umeng
        MobclickAgent.onEvent(this, name, StrToHash(paramer));
    }

    /**
     * Parses "a-1|b-2" into {a=1, b=2}: it splits on "|", skips empty tokens such as those from a
     * leading "||", then splits each token on "-" and keeps only parts 0 and 1, so "a-1-x" yields
     * a=1. A token with no usable second part, such as "a" or "a-", throws
     * ArrayIndexOutOfBoundsException at values[1]. "-b" maps the empty key to "b", an empty param
     * gives an empty map, and a repeated key keeps its last value.
     */
    private HashMap<String, Object> StrToMap(String param)
    {
        HashMap<String, Object> map = new HashMap<String, Object>();
        String[] myTokens = param.split("\\|");

        for(int i=0; i < myTokens.length; i++)
        {
            if(myTokens[i] != null && !myTokens[i].isEmpty())
            {
                String[] values = myTokens[i].split("-");
                map.put(values[0], values[1]);
            }
        }
        return map;
    }

    /**
     * Uses the same "key-value|key-value" parsing and the same failure on a token without a second
     * part, but stores each pair as a Bundle string for the Facebook logger.
     */
    private Bundle StrToBundle(String param)
    {
        Bundle map = new Bundle();
        String[] myTokens = param.split("\\|");

        for(int i=0; i < myTokens.length; i++)
        {
            if(myTokens[i] != null && !myTokens[i].isEmpty())
            {
                String[] values = myTokens[i].split("-");
                map.putString(values[0], values[1]);
            }
        }
        return map;
    }

    /**
     * Uses the same parsing again, typed String to String as MobclickAgent.onEvent takes its
     * attributes.
     */
    private HashMap<String, String> StrToHash(String param)
    {
        HashMap<String, String> map = new HashMap<String, String>();
        String[] myTokens = param.split("\\|");

        for(int i=0; i < myTokens.length; i++)
        {
            if(myTokens[i] != null && !myTokens[i].isEmpty())
            {
                String[] values = myTokens[i].split("-");
                map.put(values[0], values[1]);
            }
        }
        return map;
    }

    public void OnExitGame()
    {
        // Posts the work to the UI thread so the dialog is built and shown there, whatever thread
        // calls OnExitGame.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(UnityPlayerActivity.this);
                builder.setTitle("Warm Tip");
                builder.setMessage("Are you sure to quit the game?");
                builder.setPositiveButton("Confirm", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Confirm only finishes this activity, which then passes through onPause,
                        // onStop and onDestroy below.
                        finish();
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        // Without this, getIntent would keep returning the intent that first launched the activity
        // rather than the newest one.
        setIntent(intent);
    }

    @Override
    public void onBackPressed()
    {
        // The default back handling finishes the activity before MoPub is notified.
        super.onBackPressed();
        MoPub.onBackPressed(this);
    }

    @Override
    protected void onDestroy()
    {
        // The interstitial and the Unity player are released before super.onDestroy, and MoPub's
        // own cleanup runs last.
        mInterstitial.destroy();
        mUnityPlayer.destroy();
        super.onDestroy();
        MoPub.onDestroy(this);
    }

    @Override
    public void onRestart()
    {
        super.onRestart();
        MoPub.onRestart(this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Unity, MoPub and Umeng are paused here and resumed together in onResume; Umeng's session
        // tracking relies on these calls coming in pairs.
        mUnityPlayer.pause();
        MoPub.onPause(this);

        //Umeng
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        mUnityPlayer.resume();
        MoPub.onResume(this);

        //Umeng
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Start and stop are forwarded as a pair, mirroring the pause and resume handling above.
        mUnityPlayer.start();
        MoPub.onStart(this);

    }

    @Override
    protected void onStop()
    {
        super.onStop();
        mUnityPlayer.stop();
        MoPub.onStop(this);
    }

    @Override public void onLowMemory()
    {
        super.onLowMemory();
        // Any system low-memory callback is always forwarded, unlike onTrimMemory below.
        mUnityPlayer.lowMemory();
    }

    @Override public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only TRIM_MEMORY_RUNNING_CRITICAL reaches Unity's lowMemory; milder trim levels are
        // passed to super and otherwise ignored.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL)
        {
            mUnityPlayer.lowMemory();
        }
    }

    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Unity is told about orientation and other configuration changes so it can adapt its
        // surface.
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // ACTION_MULTIPLE events, which carry repeated keys or character strings, go straight to
        // Unity. Other key events take the normal dispatch path, which reaches the onKeyDown and
        // onKeyUp overrides below.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
        {
            return mUnityPlayer.injectEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Key and motion events are handed to the Unity player, and its return value tells Android
     * whether the event was consumed.
     */
    @Override public boolean onKeyUp(int keyCode, KeyEvent event) { return mUnityPlayer.injectEvent(event); }
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) { return mUnityPlayer.injectEvent(event); }
    @Override public boolean onTouchEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }
    @Override public boolean onGenericMotionEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }
}
