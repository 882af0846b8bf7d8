/*
 * Drives the navigation drawer of WhatsappActivity: each entry must do its job and leave the
 * drawer closed. tap stands in for the frames the test host never draws. install registers a
 * launcher activity so that a package counts as installed for launching. The second test switches
 * the status source through the stored preference and expects the launched package to follow it.
 */
package com.app.nativex.statussaver;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.view.GravityCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

import utils.AppPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    private WhatsappActivity activity;

    /** Taps a view, then lets the drawer's slide run its frames (the host draws nothing here). */
    private Intent tap(int id) {
        activity.findViewById(id).performClick();
        // 60 steps of 16 ms advance about 0.96 s, enough for the drawer's settle animation, which
        // computeScroll moves forward at each step.
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            activity.drawerLayout.computeScroll();
        }
        // Null when the tap started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    private boolean open() {
        return activity.drawerLayout.isDrawerOpen(GravityCompat.START);
    }

    private void install(String pkg) {
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        // MAIN with LAUNCHER is what getLaunchIntentForPackage looks for, so without this filter
        // the package would give no launch intent.
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
    }

    @Test
    public void drawerEntriesDoTheirJobAndCloseTheDrawer() throws Exception {
        activity = TestSupport.launchStatuses().get();
        tap(R.id.btn_menu);
        assertTrue(open());
        Intent share = tap(R.id.nav_share_app);
        assertEquals("text/plain", share.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.app.nativex.statussaver", share.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(open());

        tap(R.id.btn_menu);
        tap(R.id.nav_home);
        assertFalse(open());
        // While the user is not subscribed, the home entry is expected to show the billing dialog.
        assertTrue(activity.billingDialog.isAdded());
        activity.billingDialog.dismiss();
        AppPreferences.getInstance(activity).setSubscribed(true);
        // Cleared so the next assertion proves that the premium button creates no new dialog once
        // the user is subscribed.
        activity.billingDialog = null;
        tap(R.id.btn_premium);
        assertNull(activity.billingDialog);

        assertEquals("https://play.google.com/store/account/subscriptions?sku=statussaver_monthly&package=com.app.nativex.statussaver",
                tap(R.id.nav_manage_subscription).getDataString());

        // A file in a subfolder checks that clearing reaches nested folders.
        File cached = new File(activity.getCacheDir(), "thumbs/a.jpg");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        tap(R.id.btn_menu);
        tap(R.id.nav_clear_cache);
        assertFalse(cached.exists() || cached.getParentFile().exists() || open());
        // The cache folder itself must survive.
        assertTrue(activity.getCacheDir().isDirectory());
    }

    @Test
    public void openWhatsappStartsTheAppOfTheStatusSource() {
        activity = TestSupport.launchStatuses().get();
        assertNull(tap(R.id.nav_open_whatsapp));
        assertEquals(activity.getString(R.string.app_not_installed), ShadowToast.getTextOfLatestToast());
        install("com.whatsapp");
        assertEquals("com.whatsapp", tap(R.id.nav_open_whatsapp).getPackage());
        // commit writes synchronously, so the next tap already sees source 1 and must look for
        // com.whatsapp.w4b.
        AppPreferences.getInstance(activity).preferences.edit().putInt("currentstatussource", 1).commit();
        // Without the reset, the earlier toast would satisfy the check below.
        ShadowToast.reset();
        assertNull(tap(R.id.nav_open_whatsapp));
        assertEquals(activity.getString(R.string.app_not_installed), ShadowToast.getTextOfLatestToast());
        install("com.whatsapp.w4b");
        assertEquals("com.whatsapp.w4b", tap(R.id.nav_open_whatsapp).getPackage());
    }
}
