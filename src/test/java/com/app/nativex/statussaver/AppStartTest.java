/*
 * Checks the launch path end to end. MyApp must be the running application and its static
 * instance, the launcher intent must resolve to HomeActivity, and the open-statuses button must
 * start WhatsappActivity.
 */
package com.app.nativex.statussaver;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsOnTheLauncherScreen() {
        MyApp app = TestSupport.app();
        assertTrue(MyApp.instance == app);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());

        // setup drives the activity through create, start and resume, so the button is attached
        // and laid out, which isShown needs.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        TestSupport.idle();
        assertTrue(home.findViewById(R.id.btn_open_statuses).isShown());

        home.findViewById(R.id.btn_open_statuses).performClick();
        assertEquals(WhatsappActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
