/*
 * Starts whichever activity the manifest marks as launcher, resolving its class by name from the
 * package's launch intent. It lets the main looper settle, then walks the decor view depth first.
 * Each visible view prints on its own line with two more spaces of indent per level. A hidden view
 * ends its branch, and idName falls back to the numeric id when the resources have no name for it.
 */
package com.app.nativex.statussaver;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, not a test: Robolectric creates MyApp, this launches the manifest's launcher
 * activity and prints the launched screen's visible views. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws ClassNotFoundException {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class name comes from the launch intent's component, so no activity class is named
        // here.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<?> controller = Robolectric.buildActivity(launcher, launch).setup();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        print(controller.get().getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // A GONE or INVISIBLE view is skipped together with all its children, even ones that are
        // visible themselves.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() == View.NO_ID ? "" : " #" + idName(view);
        // A TextView's line ends with its quoted text, giving lines of the form  TextView #name
        // "text".
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static String idName(View view) {
        try {
            // getResourceEntryName throws Resources.NotFoundException, a RuntimeException, for an
            // id with no resource entry; the id's number is printed instead.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return String.valueOf(view.getId());
        }
    }
}
