/*
 * Robolectric tests of the subscription plan dialog that WhatsappActivity opens from nav_home.
 * plans() clicks that button, idles, and returns the BillingDialogFragment by tag, or null when
 * none was added. The tests check three things. The picked plan's SKU reaches BillingClientImpl
 * without the user being marked subscribed. No dialog appears when the user is subscribed or the
 * SKU query fails. Subscribe clicks request a SKU only once the client reaches the state the test
 * sets.
 */
package com.app.nativex.statussaver;

import android.view.View;
import android.view.ViewGroup;

import com.app.nativex.statussaver.fragments.BillingDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.listeners.PurchaseUpdateListener;
import billing.BillingClientImpl;
import q2.BillingClientStateListener;
import q2.BillingResult;
import utils.AppPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SubscribeTest {

    private static BillingDialogFragment plans(WhatsappActivity activity) {
        activity.findViewById(R.id.nav_home).performClick();
        TestSupport.idle();
        // A null result means the activity showed no plan dialog; two tests rely on that.
        return (BillingDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("BillingDialogFragment");
    }

    @Test
    public void pickedPlanIsSentAndTheFlowEndsUnpaid() {
        WhatsappActivity activity = TestSupport.launchStatuses().get();
        BillingDialogFragment dialog = plans(activity);
        assertTrue(dialog.getDialog().isShowing());
        ViewGroup rows = dialog.requireView().findViewById(R.id.ll_plans);
        // Two plan rows are shown; clicking the second sends statussaver_yearly.
        assertEquals(2, rows.getChildCount());

        rows.getChildAt(1).performClick();
        dialog.requireView().findViewById(R.id.btn_subscribe).performClick();
        TestSupport.idle();
        assertEquals("statussaver_yearly", ((BillingClientImpl) activity.billingClient).lastRequestedSkuId);
        // Asking for a purchase leaves the stored subscribed flag unset, as no purchase completes.
        assertFalse(AppPreferences.getInstance(activity).isSubscribed());

        dialog.requireView().findViewById(R.id.iv_close).performClick();
        TestSupport.idle();
        // iv_close removes the dialog fragment from the manager once the looper is idled.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("BillingDialogFragment"));
    }

    @Test
    public void noPlansWhenSubscribedOrTheQueryFails() {
        WhatsappActivity activity = TestSupport.launchStatuses().get();
        AppPreferences.getInstance(activity).setSubscribed(true);
        // With the subscribed flag set, plans() finds no dialog.
        assertNull(plans(activity));

        AppPreferences.getInstance(activity).setSubscribed(false);
        // a client that never connected answers the SKU query with an error
        activity.billingClient = new BillingClientImpl(true, activity, new PurchaseUpdateListener(TestSupport.app()));
        assertNull(plans(activity));
    }

    @Test
    public void launchStopsWhenNotReadyOrWithoutSubscriptions() {
        WhatsappActivity activity = TestSupport.launchStatuses().get();
        BillingDialogFragment dialog = plans(activity);
        List<Integer> codes = new ArrayList<>();
        // The callback records only each reported result's code, in the order the reports arrive.
        BillingClientImpl client = new BillingClientImpl(true, activity, (result, purchases) -> codes.add(result.a));
        dialog.billingClient = client;
        View subscribe = dialog.requireView().findViewById(R.id.btn_subscribe);

        // This first click comes before startConnection. lastRequestedSkuId stays null through it
        // and through the next click, made after h is set to false.
        subscribe.performClick();
        client.startConnection(new BillingClientStateListener() {
            public void onBillingSetupFinished(BillingResult billingResult) {
            }

            public void onBillingServiceDisconnected() {
            }
        });
        TestSupport.idle();
        client.h = false;
        subscribe.performClick();
        TestSupport.idle();
        assertNull(client.lastRequestedSkuId);

        // Only after h is set to true does a click record a requested SKU.
        client.h = true;
        subscribe.performClick();
        TestSupport.idle();
        // no plan picked: the first one; the store isn't here (3)
        assertEquals("statussaver_monthly", client.lastRequestedSkuId);
        assertEquals(Arrays.asList(-1, -2, 3), codes);
    }
}
