/*
 * Robolectric checks of HomeActivity's first screen. Each test launches the activity the way the
 * launcher would and runs pending main-looper work. One test compares the ad banner's visibility
 * with the active network's state. The other checks which update infos given to
 * InAppUpdateListener make the activity's update manager count a started flow.
 */
package com.app.nativex.statussaver;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.listeners.InAppUpdateListener;
import b9.AppUpdateInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * Builds the activity from the package's own launch intent, not an empty one. Idling
     * afterwards runs work posted during setup before the caller asserts on the views.
     */
    private HomeActivity launch() {
        MyApp app = TestSupport.app();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        TestSupport.idle();
        return home;
    }

    @Test
    public void bannerShowsOnlineAndHidesOffline() {
        HomeActivity home = launch();
        assertEquals(View.VISIBLE, home.adLayout.getVisibility());
        assertEquals(View.GONE, home.placeholder.getVisibility());
        assertSame(home.adView, home.adContainer.getChildAt(0));

        // Replaces the shadowed active network with a disconnected Wi-Fi one, then launches again.
        // In the new instance the banner layout is gone and the ad container has no child.
        shadowOf(TestSupport.app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        home = launch();
        assertEquals(View.GONE, home.adLayout.getVisibility());
        assertEquals(0, home.adContainer.getChildCount());
    }

    @Test
    public void updateFlowStartsOnlyForAnAvailableFlexibleUpdate() {
        HomeActivity home = launch();
        InAppUpdateListener listener = new InAppUpdateListener(home);
        // Of the three infos, only the one built with 2 and true moves flowsStarted from 0 to 1.
        // The infos built with 1, true and with 2, false start nothing.
        listener.onSuccess(new AppUpdateInfo(home, 1, true));
        listener.onSuccess(new AppUpdateInfo(home, 2, false));
        assertEquals(0, home.appUpdateManager.flowsStarted);
        listener.onSuccess(new AppUpdateInfo(home, 2, true));
        assertEquals(1, home.appUpdateManager.flowsStarted);
    }
}
