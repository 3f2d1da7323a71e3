/*
 * Checks UnityPlayerActivity only through what the logging stubs and the activity write to
 * ShadowLog: each test drives the activity with a Robolectric controller, then compares the
 * captured lines with an exact expected sequence. Because the lines are joined with newlines, both
 * their order and their count matter. JUnit builds a fresh instance, and so a fresh controller,
 * for every test method.
 */
package com.dorrovik.rider.merge.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest
{
    /**
     * The controller is built but not yet created, so each test chooses how far to drive the
     * lifecycle: fully through launch, or only create.
     */
    private final ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class);

    // what the tag logged, the lines that start with the prefix, one a line
    private static String logs(String tag, String prefix)
    {
        // Keeps the messages logged under the tag that start with the prefix, joined in logging
        // order; an empty prefix keeps every message, and no match gives an empty string.
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).filter(msg -> msg.startsWith(prefix))
                .collect(Collectors.joining("\n"));
    }

    private UnityPlayerActivity launch()
    {
        // setup runs create, start, postCreate, resume and visible in turn, which is a normal
        // launch.
        return controller.setup().get();
    }

    private static void idle()
    {
        // Runs the tasks posted to the main looper so far, such as a dialog dismissal that a
        // button click only queues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void appStartsUmeng()
    {
        // The Application is expected to be App, and its start-up alone must have logged the Umeng
        // init, since no activity is launched in this test.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertEquals("init app key YOUR_UMENG_APP_KEY, channel Umeng, device type 1", logs("Umeng", ""));
    }

    @Test
    public void launchShowsThePlayerStartsTheSdksAndLoadsTheAds()
    {
        UnityPlayerActivity activity = launch();

        // The player is expected to be the first view under the content root and to hold focus, so
        // that key events reach it.
        assertSame(activity.mUnityPlayer, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue(activity.mUnityPlayer.isFocused());
        assertEquals("onInstallConversionDataLoaded", logs("AppsFlyer", ""));
        assertEquals("initializeSdk", logs("AppLovinSdk", ""));
        // The MoPub tag is distinct from the stubs' MoPubSdk tag, so these are the activity's own
        // lines: initialisation finished, then the interstitial and the rewarded video it loaded.
        assertEquals("onInitializationFinished\nonInterstitialLoaded\nonRewardedVideoLoadSuccess", logs("MoPub", ""));
    }

    @Test
    public void vibrateLevelsLastTheirTimeAndOtherLevelsNothing()
    {
        UnityPlayerActivity activity = launch();

        // Level 4 is outside 1 to 3, so nothing vibrates.
        activity.Vibrate(4);
        assertFalse(shadowOf(activity.vibrator).isVibrating());
        // Expected durations for levels 1, 2 and 3; for example, Vibrate(2) must last 20 ms.
        long[] millis = {10, 20, 50};
        for (int level = 1; level <= 3; level++)
        {
            activity.Vibrate(level);
            assertEquals(millis[level - 1], shadowOf(activity.vibrator).getMilliseconds());
        }
    }

    @Test
    public void showInterstitialShowsTheLoadedAd()
    {
        // The stub's show leaves the interstitial not ready, so the second call passes only if the
        // activity loaded a new ad after the first was dismissed; the third goes through a
        // recreated activity.
        launch().ShowInterstitial();
        controller.get().ShowInterstitial();
        controller.recreate().get().ShowInterstitial();

        assertEquals(3, logs("MoPub", "onInterstitialShown").split("\n").length);
    }

    @Test
    public void showAdsSendsSuccessWhenTheVideoRewards()
    {
        UnityPlayerActivity activity = launch();

        // A name outside any list must still show the video and earn Success; the second show
        // needs a reloaded video, because showing removes it from the stub's loaded set.
        activity.ShowAds("SignIn");
        activity.ShowAds("NotInTheList");

        // The prefix keeps only the messages sent to AndroidManager.
        assertEquals("AndroidManager.AdsCallBack(Success)\nAndroidManager.AdsCallBack(Success)", logs("UnityPlayer", "Android"));
    }

    @Test
    public void beforeMoPubHasStartedNoAdIsReady()
    {
        // Driving only create leaves the activity before MoPub reports its start, so neither ad
        // has loaded.
        UnityPlayerActivity activity = controller.create().get();

        activity.ShowInterstitial();
        activity.ShowAds("Reborn");

        // Both ad kinds fail, but only the rewarded request reports back to the game, and it
        // reports Fail.
        assertEquals("interstitial is not ready\nMoPubRewardedVideos has no RewardedVideo", logs("MoPub", ""));
        assertEquals("AndroidManager.AdsCallBack(Fail)", logs("UnityPlayer", ""));
    }

    @Test
    public void sendEventGoesToFacebookAndUmengSkippingEmptyPieces()
    {
        UnityPlayerActivity activity = launch();

        // The text is split on bars and empty pieces are dropped, then each piece is split on a
        // dash into key and value: "a-1||b-2|" gives a=1 and b=2, and "" gives no parameters; 1.0
        // is the value to sum.
        activity.SendEvent("Open", "a-1||b-2|");
        activity.SendEvent("Close", "");

        assertEquals("Open 1.0 a=1 b=2\nClose 1.0", logs("AppEventsLogger", ""));
        assertEquals("event Open {a=1, b=2}\nevent Close {}", logs("Umeng", "event"));
    }

    @Test
    public void exitGameCancelKeepsPlayingAndConfirmFinishes()
    {
        UnityPlayerActivity activity = launch();

        activity.OnExitGame();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The button click only queues the dismissal, so the looper must run before isShowing
        // turns false.
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.OnExitGame();
        // The latest dialog is the second one opened, not the one cancelled above.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lifecycleReachesThePlayerMoPubAndUmeng()
    {
        launch();
        // Covers a full stop, a restart and a resume, then a new intent and a back press before
        // the final teardown.
        controller.pause().stop().restart().resume();
        Intent intent = new Intent("next");
        controller.newIntent(intent);
        controller.get().onBackPressed();
        controller.pause().stop().destroy();

        // The activity is expected to adopt the new intent as its own.
        assertSame(intent, controller.get().getIntent());
        // The player sees start and resume for each visible period, then pause, stop and finally
        // destroy; it gets no call for restart, new intent or back press, which reach MoPub only,
        // as onRestart and onBackPressed.
        assertEquals("start\nresume\npause\nstop\nstart\nresume\npause\nstop\ndestroy", logs("UnityPlayer", ""));
        assertEquals("onCreate\nonStart\nonResume\nonPause\nonStop\nonRestart\nonStart\nonResume\nonBackPressed\nonPause\nonStop\nonDestroy",
                logs("MoPubSdk", "on"));
        // Umeng only sees each resume and pause, which here means two sessions.
        assertEquals("session resumed\nsession paused\nsession resumed\nsession paused", logs("Umeng", "session"));
    }

    @Test
    public void systemEventsReachThePlayer()
    {
        UnityPlayerActivity activity = launch();

        // Three low-memory signals, but only two lowMemory lines are expected, so only one of
        // these two trim levels should reach the player.
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        activity.onLowMemory();
        controller.windowFocusChanged(false);
        Configuration rotated = new Configuration(activity.getResources().getConfiguration());
        rotated.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Robolectric's configurationChange recreates the activity unless it declares that it
        // handles the change, so the same instance afterwards shows that the rotation was handed
        // to the player.
        controller.configurationChange(rotated);

        assertSame(activity, controller.get());
        assertEquals("lowMemory\nlowMemory", logs("UnityPlayer", "low"));
        assertEquals("windowFocusChanged false", logs("UnityPlayer", "window"));
        // Configuration's string form contains " land " for landscape.
        assertTrue(logs("UnityPlayer", "configurationChanged").contains(" land "));
    }

    @Test
    public void inputIsInjectedIntoThePlayer()
    {
        UnityPlayerActivity activity = launch();

        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
        // This constructor makes an ACTION_MULTIPLE event carrying the characters "ab".
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(0, "ab", 0, 0)));
        assertTrue(activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        assertTrue(activity.dispatchGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 1, 1, 0)));

        // Exactly one injectEvent line per dispatched event, so the five dispatches must each
        // reach the player once.
        assertEquals(5, logs("UnityPlayer", "injectEvent").split("\n").length);
    }
}
