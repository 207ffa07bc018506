/*
 * Checks how the saved ad settings steer the app-open ad that MyApplication's AppOpenManager
 * handles, the night mode chosen at start, and the player's top and bottom banners. startApp saves
 * the settings and reruns Application.onCreate. visit moves the process into and out of the
 * foreground with one MainActivity. The results are read from Robolectric's log records and from
 * the banner views the player adds. The ad classes used here load and show at once without a
 * network, so every effect is visible after a looper idle.
 */
package com.galtario.ceramahzainudinmzterbaruofflinev3.AdNetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.galtario.ceramahzainudinmzterbaruofflinev3.Activity.MainActivity;
import com.galtario.ceramahzainudinmzterbaruofflinev3.Activity.PlayerActivity;
import com.galtario.ceramahzainudinmzterbaruofflinev3.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import util.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The app starts again with these settings saved. */
    private void startApp(boolean adsOn, String type, boolean dark) {
        PrefsHelper.saveBoolean(AdManager.STATUS_AD, adsOn, app);
        PrefsHelper.saveString("type", type, app);
        // The unit ids are fixed strings, so the assertions can match them in the log lines and on
        // the banner views.
        PrefsHelper.saveString("admob_openapp", "open-unit", app);
        PrefsHelper.saveString("admob_banner", "banner-unit", app);
        PrefsHelper.saveBoolean("theme_default", true, app);
        PrefsHelper.saveBoolean("uiMode", dark, app);
        ShadowLog.clear();
        // The logs are cleared just before, so each test sees only what this new start writes,
        // such as AdManager's "Ads are off".
        app.onCreate();
    }

    /** The app comes to the foreground with one screen, then goes to the background. */
    private static void visit() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.pause().stop().destroy();
        // ProcessLifecycleOwner reports the move to the background only after a short delay; this
        // idle lets that event arrive before the next visit.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg);
        return messages;
    }

    private PlayerActivity player() {
        Intent intent = new Intent(app, PlayerActivity.class).putExtra("ID_AUDIO", "lecture1.mp3")
                .putExtra("ID_NAME", "One").putExtra("ID_DESCRIPTION", "Tauhid").putExtra("ID_IMAGE", "one.png");
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static String banner(Activity activity, int container) {
        ViewGroup group = activity.findViewById(container);
        // When no banner was added the container is empty, and null stands for "no banner";
        // otherwise its first child carries the ad unit it was given.
        return group.getChildCount() == 0 ? null : ((t4.i_2) group.getChildAt(0)).adUnitId;
    }

    /** The only test that creates an AppOpenManager; it leaves the process-wide lifecycle at its end. */
    @Test
    public void theAppOpenAdLoadsOnTheFirstForegroundShowsOnTheNextAndExpiresAfterFourHours() throws Exception {
        startApp(true, "admob", true);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        visit();
        // The first foreground finds no ad yet, so it only loads one.
        assertEquals(List.of("app open ad loaded: open-unit"), logs("Ads"));
        visit();
        // The logs accumulate across visits: "Can not show ad." and "onStart" come from the first
        // visit, the rest from the second. The ad shown then is dismissed at once and a new one is
        // loaded, which is the second "Ads" entry.
        assertEquals(List.of("Can not show ad.", "onStart", "Will show ad.", "onStart"), logs("AppOpenManager"));
        assertEquals(2, logs("Ads").size());

        // The ad's load time is read from the system clock, which the test cannot advance.
        Field field = MyApplication.class.getDeclaredField("appOpenManager");
        field.setAccessible(true);
        AppOpenManager manager = (AppOpenManager) field.get(null);
        Field loadTime = AppOpenManager.class.getDeclaredField("loadTime");
        loadTime.setAccessible(true);
        // Back-dating the load by exactly four hours makes the ad old enough to count as expired
        // at the next foreground, which then loads a new ad instead of showing it.
        loadTime.setLong(manager, System.currentTimeMillis() - TimeUnit.HOURS.toMillis(4));
        ShadowLog.clear();
        visit();
        assertEquals(List.of("Can not show ad.", "onStart"), logs("AppOpenManager"));
        assertEquals(1, logs("Ads").size());
        // The lifecycle belongs to the process and outlives this test; removing the manager stops
        // it from logging in later tests, such as the ads-off test, which expects no
        // AppOpenManager logs.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(manager);
    }

    @Test
    public void withAdsOffThereIsNoAppOpenAdAndNoBanner() {
        startApp(false, "admob", false);
        // uiMode false with theme_default set gives MODE_NIGHT_NO, just as uiMode true gave
        // MODE_NIGHT_YES in the app-open test.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertEquals(List.of("Ads are off"), logs("AdManager"));
        visit();
        assertTrue(logs("AppOpenManager").isEmpty());
        PlayerActivity activity = player();
        assertEquals(null, banner(activity, R.id.adViewTop));
        assertEquals(null, banner(activity, R.id.adViewBottom));
    }

    @Test
    public void thePlayerGetsTopAndBottomBannersOnlyWithAdmob() {
        // There is no startApp here: the player reads type and the banner unit when it is created,
        // so changing type between the two players is enough to switch the banners off.
        PrefsHelper.saveString("type", "admob", app);
        PrefsHelper.saveString("admob_banner", "banner-unit", app);
        PlayerActivity activity = player();
        assertEquals("banner-unit", banner(activity, R.id.adViewTop));
        assertEquals("banner-unit", banner(activity, R.id.adViewBottom));

        PrefsHelper.saveString("type", "startapp", app);
        activity = player();
        assertEquals(null, banner(activity, R.id.adViewTop));
        assertEquals(null, banner(activity, R.id.adViewBottom));
    }
}
