/*
 * Drives the app screen by screen from system properties and prints what each screen shows; it is
 * a tool run through the test runner and asserts nothing. Each screen is built from the current
 * Intent and given a few seconds of looper time, during which new toasts are printed and the one
 * requested click is tried. It is then printed as a view tree and replaced by whatever it started,
 * for at most four screens. The playlist and click properties are used once and then cleared, so
 * each acts only on the first screen that can take it.
 */
package com.galtario.ceramahzainudinmzterbaruofflinev3.Activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import util.DatabaseHandler;

/**
 * Starts the app under Robolectric as Android would (see README): the launcher, or -Dactivity=Name
 * with -Dextras="KEY=value;...", and -Dplaylist=URL to run the splash's loading behind its check;
 * -Dclick=id[:position] clicks a view. Prints each screen's visible views, its toasts and what it
 * starts next.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String name = System.getProperty("activity", "");
        // With no activity property, the launcher intent is used; otherwise the name is resolved
        // in this test's package, so "PlayerActivity" becomes that package's PlayerActivity class.
        Intent intent = name.isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, getClass().getPackage().getName() + "." + name);
        for (String pair : System.getProperty("extras", "").split(";")) {
            String[] kv = pair.split("=", 2);
            // A piece without '=' is skipped.
            if (kv.length < 2) continue;
            // Whole-number values go in as int extras and all others as strings, so
            // "ID_NAME=One;pos=3" gives the String "One" and the int 3; a value beyond the int
            // range makes parseInt throw.
            if (kv[1].matches("-?\\d+")) intent.putExtra(kv[0], Integer.parseInt(kv[1]));
            else intent.putExtra(kv[0], kv[1]);
        }
        String playlist = System.getProperty("playlist", "");
        String click = System.getProperty("click", "");
        // Follows the chain of started screens, stopping after four or as soon as a screen starts
        // nothing.
        for (int screen = 0; intent != null && screen < 4; screen++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("== " + type.getSimpleName() + " " + (intent.getExtras() == null ? "" : intent.getExtras()));
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            if (activity instanceof SplashActivity && !playlist.isEmpty()) {
                SplashActivity splash = (SplashActivity) activity;
                splash.mDatabaseHandler = new DatabaseHandler(splash);
                splash.loadParseDATA(playlist);
                // Cleared so that only the first splash in the chain runs the loading on the
                // playlist.
                playlist = "";
            }
            int toasts = ShadowToast.shownToastCount();
            // Each step sleeps 20 ms of real time and advances the looper by 50 ms, so the default
            // of 4 seconds gives 80 steps: 4 s of app time for about 1.6 s of sleep.
            for (int step = 0; step < Integer.getInteger("seconds", 4) * 20; step++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                // Only the latest toast's text is printed, so two toasts shown within one step
                // print as one line.
                if (ShadowToast.shownToastCount() > toasts) {
                    toasts = ShadowToast.shownToastCount();
                    System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
                }
                // The click is performed once, on the first screen where the named view turns up,
                // and is then cleared.
                if (!click.isEmpty()) {
                    String[] at = click.split(":");
                    View view = activity.findViewById(app.getResources().getIdentifier(at[0], "id", app.getPackageName()));
                    if (view instanceof AdapterView) {
                        // An AdapterView is clicked only once it holds more items than the
                        // position, for example 3 items for position 2, so a list that fills late
                        // is waited for; such an id needs its ":position".
                        if (((AdapterView<?>) view).getCount() <= Integer.parseInt(at[1])) continue;
                        ((AdapterView<?>) view).performItemClick(null, Integer.parseInt(at[1]), 0);
                        click = "";
                    } else if (view != null) {
                        view.performClick();
                        click = "";
                    }
                }
            }
            print(activity.getWindow().getDecorView(), "  ");
            System.out.println("  finishing: " + activity.isFinishing());
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void print(View view, String indent) {
        // An invisible view hides its whole subtree, because its children are never visited.
        if (view.getVisibility() != View.VISIBLE) return;
        // A view without an id has no positive id and is printed only if it is a TextView.
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        if (view instanceof TextView || !id.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + id
                    + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + " ");
            }
        }
    }
}
