package com.app.nativex.statussaver;

import com.android.billingclient.api.Purchase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import app.listeners.BillingSetupListener;
import app.listeners.PurchaseUpdateListener;
import app.listeners.SubscriptionsListener;
import billing.BillingClientImpl;
import q2.BillingResult;
import utils.AppPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionStartTest {

    private final MyApp app = TestSupport.app();
    private final AppPreferences prefs = AppPreferences.getInstance(app);

    @After
    public void clearStore() {
        BillingClientImpl.heldPurchases.clear();
    }

    private static Purchase purchase(String token, boolean acknowledged) throws Exception {
        return new Purchase("{\"purchaseToken\":\"" + token + "\",\"purchaseState\":1,\"acknowledged\":"
                + acknowledged + "}", "sig");
    }

    @Test
    public void startWithNoPurchasesStoresUnsubscribedAndSaysSo() {
        // MyApp.onCreate has run; the store's answers wait on the main looper.
        prefs.setSubscribed(true);
        TestSupport.idle();
        assertFalse(prefs.isSubscribed());
        assertEquals("No subscriptions found! ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void purchasesQueryAndUpdateBranches() throws Exception {
        // a purchase held before start is acknowledged once and counts; an acknowledged one is not sent again
        BillingClientImpl.heldPurchases.addAll(Arrays.asList(purchase("old", true), purchase("tok-1", false)));
        app.onCreate();
        TestSupport.idle();
        assertTrue(prefs.isSubscribed());
        assertEquals(Collections.singletonList("tok-1"), ((BillingClientImpl) app.billingClient).acknowledgedTokens);

        // a failed query stores unsubscribed and tells the problem
        new SubscriptionsListener(app).onQueryPurchasesResponse(new BillingResult(6, "boom"), Collections.emptyList());
        assertFalse(prefs.isSubscribed());
        assertEquals("Problem getting subscriptions: boom", ShadowToast.getTextOfLatestToast());

        // a failed setup queries nothing and leaves the flag as it was
        BillingClientImpl.heldPurchases.clear();
        prefs.setSubscribed(true);
        new BillingSetupListener(app).onBillingSetupFinished(new BillingResult(3, ""));
        TestSupport.idle();
        assertTrue(prefs.isSubscribed());

        // purchases updated: code 0 with a purchased one sets it, any other code clears it
        PurchaseUpdateListener updates = new PurchaseUpdateListener(app);
        prefs.setSubscribed(false);
        updates.onPurchasesUpdated(new BillingResult(0, ""), Collections.singletonList(purchase("t", false)));
        assertTrue(prefs.isSubscribed());
        updates.onPurchasesUpdated(new BillingResult(1, ""), Collections.singletonList(purchase("t", false)));
        assertFalse(prefs.isSubscribed());
    }
}
