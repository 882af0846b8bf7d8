/*
 * Handles clicks for two different fragments, with kind choosing the branch. For kind 0 it takes
 * the dialog's selected SkuDetails, or the first entry of its list when none is selected, and
 * checks it. It then fills a q2.e_2 flow-parameter object, tests the billing client's readiness
 * and feature flags, builds an extras Bundle, and runs a callable through the client, waiting up
 * to 5000 ms. A zero response code starts ProxyBillingActivity with the returned BUY_INTENT; every
 * other outcome is handed to the client's g method as a BillingResult. Any other kind fades out
 * the videos fragment's notifications layout and refreshes its permission state.
 */
package com.app.nativex.statussaver.fragments;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class BillingOrAnimationClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick: 0 runs the purchase flow on a BillingDialogFragment, and every
     * other value runs the fade-out on a WhatsappRecentVideosFragment.
     */
    public final int kind;
    /**
     * Stored untyped and cast in onClick according to kind, so pairing kind 0 with anything but a
     * BillingDialogFragment, or another kind with anything but a WhatsappRecentVideosFragment,
     * fails with ClassCastException on click.
     */
    public final Object target;

    public BillingOrAnimationClickListener(Fragment fragment, int i) {
        this.kind = i;
        this.target = fragment;
    }

    @Override
    public final void onClick(View view) {
        // kind 0 launches the purchase flow, any other kind hides the notifications panel
        switch (kind) {
            // Every path of this case ends in a return or a throw, so control never falls through
            // into the default branch.
            case 0:
                BillingDialogFragment dialog = (BillingDialogFragment) this.target;
                // When nothing was chosen, the first entry of skuDetailsList becomes the selection
                // and is written back to the dialog, so that list must hold at least one entry
                // here.
                if (dialog.selectedSkuDetails == null) {
                    dialog.selectedSkuDetails = (SkuDetails) dialog.skuDetailsList.get(0);
                }
                SkuDetails skuDetails = dialog.selectedSkuDetails;
                // The flow is always built for exactly this one SKU, so the multi-SKU checks and
                // loops further down see a size of 1.
                ArrayList arrayList = new ArrayList();
                arrayList.add(skuDetails);

                {
                    // True here because one element was just added.
                    boolean hasSkus = true ^ arrayList.isEmpty();
                    if (hasSkus) {
                        if (hasSkus) {
                            // A null selection, for example from a null first list entry, ends in
                            // the "SKU cannot be null." exception.
                            if (!arrayList.contains(null)) {
                                // With the single SKU built above, this block is skipped; for
                                // several SKUs it requires one shared a() type and one shared b()
                                // value, and a pair is exempt when either SKU's type is
                                // play_pass_subs.
                                if (arrayList.size() > 1) {
                                    SkuDetails skuDetails2 = (SkuDetails) arrayList.get(0);
                                    String firstType = skuDetails2.a();
                                    int size = arrayList.size();
                                    for (int i = 0; i < size; i++) {
                                        SkuDetails skuDetails3 = (SkuDetails) arrayList.get(i);
                                        if (!firstType.equals("play_pass_subs")) {
                                            if (!skuDetails3.a().equals("play_pass_subs")) {
                                                if (!firstType.equals(skuDetails3.a())) {
                                                    throw new IllegalArgumentException("SKUs should have the same type.");
                                                }
                                            }
                                        }
                                    }
                                    String firstPackageName = skuDetails2.b();
                                    int size2 = arrayList.size();
                                    for (int i2 = 0; i2 < size2; i2++) {
                                        SkuDetails skuDetails4 = (SkuDetails) arrayList.get(i2);
                                        if (!firstType.equals("play_pass_subs")) {
                                            if (!skuDetails4.a().equals("play_pass_subs")) {
                                                if (!firstPackageName.equals(skuDetails4.b())) {
                                                    throw new IllegalArgumentException("All SKUs must have the same package name.");
                                                }
                                            }
                                        }
                                    }
                                }
                                q2.e_2 flowParams = new q2.e_2();
                                // a is true only when the SKU's b() string is non-empty; for this
                                // single SKU, that flag alone decides whether extra params are
                                // needed later.
                                flowParams.a = hasSkus && !((SkuDetails) arrayList.get(0)).b().isEmpty();
                                flowParams.b = null;
                                flowParams.c = null;
                                boolean hasOldSku = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null));
                                boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
                                if (hasOldSku && hasExternalTransactionId) {
                                    throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                                }
                                q2.e_2.b_2 updateParams = new q2.e_2.b_2();
                                updateParams.a = null;
                                // A b of 0 keeps prorationMode out of the extras bundle and out of
                                // the extra-params check.
                                updateParams.b = 0;
                                flowParams.d = updateParams;
                                // f gets its own list, which is copied again into arrayList2
                                // before use.
                                flowParams.f = new ArrayList(arrayList);
                                flowParams.g = false;
                                flowParams.e = s7.b_2.v;
                                billing.BillingClient billingClient = dialog.billingClient;
                                // With no billing client the click does nothing and falls to the
                                // final return of the block.
                                if (billingClient != null) {
                                    Activity activity = dialog.activity;
                                    billing.BillingClientImpl billingClientImpl = (billing.BillingClientImpl) billingClient;
                                    // When b() reports false, the result q2.w_2.l goes to g and no
                                    // request is made.
                                    if (!billingClientImpl.b()) {
                                        q2.BillingResult notReadyResult = q2.w_2.l;
                                        billingClientImpl.g(notReadyResult);
                                        return;
                                    }
                                    ArrayList arrayList2 = new ArrayList();
                                    arrayList2.addAll(flowParams.f);
                                    s7.u_2 productParamsList = flowParams.e;
                                    Iterator it = arrayList2.iterator();
                                    // Only the first SKU and the first q2.e_2.a_2 are read; the
                                    // first SKU supplies the id and type passed to either
                                    // callable.
                                    SkuDetails firstSku = (SkuDetails) (it.hasNext() ? it.next() : null);
                                    Iterator it2 = productParamsList.iterator();
                                    q2.e_2.a_2 firstProductParams = it2.hasNext() ? (q2.e_2.a_2) it2.next() : null;
                                    if (firstSku == null) {
                                        Objects.requireNonNull(firstProductParams);
                                        throw null;
                                    }
                                    String skuId = firstSku.b.optString("productId");
                                    String skuType = firstSku.a();
                                    // Subscriptions need flag h; without it, the result q2.w_2.n
                                    // is reported and the flow stops.
                                    if (skuType.equals("subs") && !billingClientImpl.h) {
                                        s7.i_2.f("BillingClient", "Current client doesn't support subscriptions.");
                                        billingClientImpl.g(q2.w_2.n);
                                        return;
                                    }
                                    boolean hasExtraParams = true;
                                    // Extra params count as used unless every optional field is
                                    // empty. With b and c null, d.b 0 and g false as set above,
                                    // this comes down to flowParams.a: a SKU whose b() is "" gives
                                    // false and skips the j check.
                                    if (flowParams.b == null && flowParams.c == null && flowParams.d.b == 0 && !flowParams.a && !flowParams.g) {
                                        hasExtraParams = false;
                                    }
                                    if (hasExtraParams && !billingClientImpl.j) {
                                        s7.i_2.f("BillingClient", "Current client doesn't support extra params for buy intent.");
                                        billingClientImpl.g(q2.w_2.h);
                                        return;
                                    }
                                    // Several SKUs need flag o, and a non-empty product list needs
                                    // flag p; each missing flag reports its own q2.w_2 result and
                                    // stops.
                                    if (arrayList2.size() > 1 && !billingClientImpl.o) {
                                        s7.i_2.f("BillingClient", "Current client doesn't support multi-item purchases.");
                                        billingClientImpl.g(q2.w_2.o);
                                        return;
                                    }
                                    if (!productParamsList.isEmpty()) {
                                        if (!billingClientImpl.p) {
                                            s7.i_2.f("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                                            billingClientImpl.g(q2.w_2.q);
                                            return;
                                        }
                                    }
                                    Callable callable;
                                    // Flag j picks the request form: q2.l_2 receives an API
                                    // version and the extras bundle, while q2.m_2 receives only
                                    // the SKU id and type.
                                    if (billingClientImpl.j) {
                                        // extra parameters sent along with the buy intent request
                                        Bundle extraParams = new Bundle();
                                        // The version string b is always sent; the other keys are
                                        // added only when their value is set or their flag is
                                        // true.
                                        extraParams.putString("playBillingLibraryVersion", billingClientImpl.b);
                                        int prorationMode = flowParams.d.b;
                                        if (prorationMode != 0) {
                                            extraParams.putInt("prorationMode", prorationMode);
                                        }
                                        if (!TextUtils.isEmpty(flowParams.b)) {
                                            extraParams.putString("accountId", flowParams.b);
                                        }
                                        if (!TextUtils.isEmpty(flowParams.c)) {
                                            extraParams.putString("obfuscatedProfileId", flowParams.c);
                                        }
                                        if (flowParams.g) {
                                            extraParams.putBoolean("isOfferPersonalizedByDeveloper", true);
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            extraParams.putStringArrayList("skusToReplace",
                                                    new ArrayList<>(Arrays.asList(new String[]{null})));
                                        }
                                        if (!TextUtils.isEmpty(flowParams.d.a)) {
                                            extraParams.putString("oldSkuPurchaseToken", flowParams.d.a);
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            extraParams.putString("oldSkuPurchaseId", null);
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            extraParams.putString("originalExternalTransactionId", null);
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            extraParams.putString("paymentsPurchaseParams", null);
                                        }
                                        // Pending purchases are flagged only when both k and q are
                                        // set.
                                        if (billingClientImpl.k && billingClientImpl.q) {
                                            extraParams.putBoolean("enablePendingPurchases", true);
                                        }
                                        if (billingClientImpl.r) {
                                            extraParams.putBoolean("enableAlternativeBilling", true);
                                        }
                                        if (!arrayList2.isEmpty()) {
                                            ArrayList<String> detailsTokens = new ArrayList<>();
                                            ArrayList<String> offerIdTokens = new ArrayList<>();
                                            ArrayList<String> offerIds = new ArrayList<>();
                                            ArrayList<Integer> offerTypes = new ArrayList<>();
                                            ArrayList<String> serializedDocIds = new ArrayList<>();
                                            boolean hasOfferIdToken = false;
                                            boolean hasOfferId = false;
                                            boolean hasOfferType = false;
                                            boolean hasSerializedDocId = false;
                                            // Each SKU adds one entry to every offer list even
                                            // when the value is empty, so positions line up with
                                            // arrayList2; skuDetailsTokens keeps only non-empty
                                            // tokens.
                                            for (Object item : arrayList2) {
                                                SkuDetails sku = (SkuDetails) item;
                                                if (!sku.b.optString("skuDetailsToken").isEmpty()) {
                                                    detailsTokens.add(sku.b.optString("skuDetailsToken"));
                                                }
                                                String offerIdToken = sku.b.optString("offerIdToken");
                                                // offer_id_token is read only when offerIdToken is
                                                // missing or empty.
                                                if (offerIdToken.isEmpty()) {
                                                    offerIdToken = sku.b.optString("offer_id_token");
                                                }
                                                String offerId = sku.b.optString("offer_id");
                                                int offerType = sku.b.optInt("offer_type");
                                                String serializedDocId = sku.b.optString("serializedDocid");
                                                offerIdTokens.add(offerIdToken);
                                                hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                                offerIds.add(offerId);
                                                hasOfferId |= !TextUtils.isEmpty(offerId);
                                                offerTypes.add(Integer.valueOf(offerType));
                                                hasOfferType |= offerType != 0;
                                                hasSerializedDocId |= !TextUtils.isEmpty(serializedDocId);
                                                serializedDocIds.add(serializedDocId);
                                            }
                                            // Each list is attached only when at least one SKU had
                                            // a value; for example, one SKU with offer_id "" and
                                            // offer_type 0 adds neither SKU_OFFER_ID_LIST nor
                                            // SKU_OFFER_TYPE_LIST.
                                            if (!detailsTokens.isEmpty()) {
                                                extraParams.putStringArrayList("skuDetailsTokens", detailsTokens);
                                            }
                                            if (hasOfferIdToken) {
                                                extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                            }
                                            if (hasOfferId) {
                                                extraParams.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                            }
                                            if (hasOfferType) {
                                                extraParams.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                            }
                                            if (hasSerializedDocId) {
                                                extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                            }
                                            // The first SKU travels as skuId, so only entries from
                                            // index 1 go into additionalSkus and
                                            // additionalSkuTypes, in matching order.
                                            if (arrayList2.size() > 1) {
                                                ArrayList<String> additionalSkus = new ArrayList<>(arrayList2.size() - 1);
                                                ArrayList<String> additionalSkuTypes = new ArrayList<>(arrayList2.size() - 1);
                                                for (int i = 1; i < arrayList2.size(); i++) {
                                                    additionalSkus.add(((SkuDetails) arrayList2.get(i)).b.optString("productId"));
                                                    additionalSkuTypes.add(((SkuDetails) arrayList2.get(i)).a());
                                                }
                                                extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                                extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                            }
                                        } else {
                                            ArrayList<String> additionalSkus = new ArrayList<>(productParamsList.size() - 1);
                                            ArrayList<String> additionalSkuTypes = new ArrayList<>(productParamsList.size() - 1);
                                            ArrayList<String> detailsTokens = new ArrayList<>();
                                            ArrayList<String> offerIdTokens = new ArrayList<>();
                                            if (productParamsList.size() > 0) {
                                                Objects.requireNonNull((q2.e_2.a_2) productParamsList.get(0));
                                                throw null;
                                            }
                                            extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                            if (!detailsTokens.isEmpty()) {
                                                extraParams.putStringArrayList("skuDetailsTokens", detailsTokens);
                                            }
                                            if (!additionalSkus.isEmpty()) {
                                                extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                                extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                            }
                                        }
                                        // An offer-token list needs flag m; without it, q2.w_2.p
                                        // is reported instead of a launch.
                                        if (extraParams.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClientImpl.m) {
                                            billingClientImpl.g(q2.w_2.p);
                                            return;
                                        }
                                        boolean hasPackageName;
                                        // hasPackageName records whether skuPackageName was sent,
                                        // and it feeds the API version choice below.
                                        if (!TextUtils.isEmpty(firstSku.b())) {
                                            extraParams.putString("skuPackageName", firstSku.b());
                                            hasPackageName = true;
                                        } else {
                                            if (firstProductParams != null) {
                                                throw null;
                                            }
                                            hasPackageName = false;
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            extraParams.putString("accountName", null);
                                        }
                                        Intent activityIntent = activity.getIntent();
                                        // A missing activity intent is only logged; the request
                                        // still goes ahead without the proxy keys.
                                        if (activityIntent == null) {
                                            s7.i_2.f("BillingClient", "Activity's intent is null.");
                                        } else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                                            String proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE");
                                            extraParams.putString("proxyPackage", proxyPackage);
                                            // The proxy package's versionName is looked up; if no
                                            // such package is installed, the text "package not
                                            // found" is sent instead.
                                            try {
                                                extraParams.putString("proxyPackageVersion",
                                                        billingClientImpl.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                            } catch (PackageManager.NameNotFoundException e) {
                                                extraParams.putString("proxyPackageVersion", "package not found");
                                            }
                                        }
                                        // Takes the first match: 17 for flag p with product
                                        // params, 15 for flag n with a package name, 9 for flag k,
                                        // otherwise 6. For example, p false, n true and a SKU with
                                        // a non-empty b() gives 15.
                                        int apiVersion = billingClientImpl.p && !productParamsList.isEmpty() ? 17
                                                : billingClientImpl.n && hasPackageName ? 15
                                                : billingClientImpl.k ? 9 : 6;
                                        callable = new q2.l_2(billingClientImpl, apiVersion, skuId, skuType, flowParams, extraParams);
                                    } else {
                                        callable = new q2.m_2(billingClientImpl, skuId, skuType);
                                    }
                                    // The callable goes to j together with 5000 and field c; the
                                    // get below waits at most 5000 ms for the resulting Bundle.
                                    Future future = billingClientImpl.j(callable, 5000L, null, billingClientImpl.c);
                                    try {
                                        Bundle bundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                        int responseCode = s7.i_2.a(bundle, "BillingClient");
                                        String debugMessage = s7.i_2.d(bundle, "BillingClient");
                                        // Code 0 launches ProxyBillingActivity carrying the
                                        // BUY_INTENT PendingIntent from the bundle; any other code
                                        // is wrapped with the debug message into a BillingResult
                                        // for g.
                                        if (responseCode == 0) {
                                            Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                            intent.putExtra("BUY_INTENT", (PendingIntent) bundle.getParcelable("BUY_INTENT"));
                                            activity.startActivity(intent);
                                        } else {
                                            s7.i_2.f("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                            q2.BillingResult errorResult = new q2.BillingResult();
                                            errorResult.a = responseCode;
                                            errorResult.b = debugMessage;
                                            billingClientImpl.g(errorResult);
                                        }
                                    } catch (CancellationException | TimeoutException e) {
                                        // Timeouts and cancellation report q2.w_2.m; every other
                                        // failure, including interruption or an exception thrown
                                        // inside the callable, reports q2.w_2.l in the next catch.
                                        s7.i_2.g("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                                        q2.BillingResult timeoutResult = q2.w_2.m;
                                        billingClientImpl.g(timeoutResult);
                                        return;
                                    } catch (Exception e2) {
                                        s7.i_2.g("BillingClient", "Exception while launching billing flow. Try to reconnect", e2);
                                        q2.BillingResult failureResult = q2.w_2.l;
                                        billingClientImpl.g(failureResult);
                                        return;
                                    }
                                    return;
                                }
                                return;
                            }
                            throw new IllegalArgumentException("SKU cannot be null.");
                        }
                        throw null;
                    }
                    throw new IllegalArgumentException("Details of the products must be provided.");
                }
            default:
                // The listener is attached before the animation starts so it receives its
                // callbacks; updatePermissionState runs right away, not after the fade ends.
                WhatsappRecentVideosFragment fragment = (WhatsappRecentVideosFragment) this.target;
                fragment.fadeOutAnimation.setAnimationListener(new NotificationsFadeOutListener(fragment));
                fragment.notificationsLayout.startAnimation(fragment.fadeOutAnimation);
                fragment.updatePermissionState();
                return;
        }
    }

}
