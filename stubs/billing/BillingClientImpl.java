// Stand-in for the Play Billing library's BillingClientImpl: connects, holds no purchases unless a test puts them in heldPurchases, and ends every purchase flow unpaid; see README.
package billing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import m7.l60;
import q2.BillingClientStateListener;
import q2.BillingResult;
import q2.PurchasesResponseListener;
import q2.PurchasesUpdatedListener;
import q2.SkuDetailsResponseListener;
import q2.w_2;

/**
 * A billing client with no store behind it. Every answer reaches its listener on the main thread.
 * <ul>
 * <li>{@link #startConnection} succeeds (code 0); {@link #b()} is true from then on.</li>
 * <li>{@link #queryPurchasesAsync} answers code 0 with the purchases in {@link #heldPurchases}
 * (none unless a test put them there), whatever the type asked.</li>
 * <li>{@link #querySkuDetailsAsync} answers code 0 with details built for each id asked: the type
 * asked, a title made from the id, a price derived from the id.</li>
 * <li>A purchase flow's buy-intent request ({@code q2.l_2}, {@code q2.m_2}) records the SKU id in
 * {@link #lastRequestedSkuId} and answers 3 (BILLING_UNAVAILABLE), which {@link #g} hands to the
 * PurchasesUpdatedListener with no purchases.</li>
 * <li>{@link #a} acknowledges a held purchase by its token (code 0, counted in
 * {@link #acknowledgedTokens}); an unknown token gets 8 (ITEM_NOT_OWNED).</li>
 * </ul>
 */
public class BillingClientImpl extends BillingClient {

    /**
     * Test hook, the store's record of what this device has bought: empty, and nothing in the app
     * or this stand-in adds to it. A test that puts a purchase here before the app starts empties
     * it when done (it is static, so it outlives the test).
     */
    public static final List<Purchase> heldPurchases = new ArrayList<>();

    /** The library version sent with a buy-intent request. */
    public final String b = "7.1.1";
    /** The main thread's handler: every answer is posted to it. */
    public final Handler c = new Handler(Looper.getMainLooper());
    public final Context e;

    // The features a current store reports. Each may be switched off to try the branch that
    // checks it.
    /** Subscriptions. */
    public boolean h = true;
    /** Extra params in a buy-intent request. */
    public boolean j = true;
    /** Buy-intent API version 9. */
    public boolean k = true;
    /** Offer id tokens. */
    public boolean m = true;
    /** Buy-intent API version 15 (SKU package names). */
    public boolean n = true;
    /** Multi-item purchases. */
    public boolean o = true;
    /** Purchases with ProductDetails. */
    public boolean p = true;
    /** Pending purchases enabled: the constructor's flag. */
    public boolean q;
    /** Alternative billing: only when the app enables it, which it doesn't. */
    public boolean r = false;

    /** The token of every purchase acknowledged, in order. */
    public final List<String> acknowledgedTokens = new ArrayList<>();
    /** The SKU id of the last buy-intent request, or null. */
    public volatile String lastRequestedSkuId;

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private volatile boolean connected;
    private ExecutorService executor;

    public BillingClientImpl(boolean enablePendingPurchases, Context context,
            PurchasesUpdatedListener purchasesUpdatedListener) {
        this.q = enablePendingPurchases;
        this.e = context;
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public boolean b() {
        return connected;
    }

    public void startConnection(BillingClientStateListener listener) {
        c.post(() -> {
            connected = true;
            listener.onBillingSetupFinished(new BillingResult(0, ""));
        });
    }

    @Override
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        if (!connected) {
            c.post(() -> listener.onQueryPurchasesResponse(w_2.l, new ArrayList<>()));
            return;
        }
        c.post(() -> listener.onQueryPurchasesResponse(new BillingResult(0, ""),
                new ArrayList<>(heldPurchases)));
    }

    @Override
    public void querySkuDetailsAsync(String skuType, List<String> skuIds,
            SkuDetailsResponseListener listener) {
        if (!connected) {
            c.post(() -> listener.onSkuDetailsResponse(w_2.l, null));
            return;
        }
        List<String> ids = new ArrayList<>(skuIds);
        c.post(() -> {
            List<SkuDetails> details = new ArrayList<>();
            for (String id : ids) {
                details.add(skuDetailsFor(skuType, id));
            }
            listener.onSkuDetailsResponse(new BillingResult(0, ""), details);
        });
    }

    /** Acknowledges the held purchase whose token {@code params.r} names. */
    @Override
    public void a(l60 params, BillingListener listener) {
        String token = params.r;
        c.post(() -> {
            Purchase purchase = heldPurchase(token);
            if (purchase == null) {
                listener.onAcknowledgePurchaseResponse(
                        new BillingResult(8, "No held purchase has this token."));
                return;
            }
            purchase.markAcknowledged();
            acknowledgedTokens.add(token);
            listener.onAcknowledgePurchaseResponse(new BillingResult(0, ""));
        });
    }

    /** Hands a purchase flow's result to the PurchasesUpdatedListener, with no purchases. */
    public void g(BillingResult result) {
        c.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result, null));
    }

    /** Runs the callable on a background thread (the app passes no timeout action). */
    public Future<?> j(Callable<?> callable, long timeoutMillis, Runnable onTimeout, Handler handler) {
        return executor().submit(callable);
    }

    private synchronized ExecutorService executor() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool(task -> {
                Thread thread = new Thread(task, "billing-stand-in");
                thread.setDaemon(true);
                return thread;
            });
        }
        return executor;
    }

    private static Purchase heldPurchase(String token) {
        for (Purchase purchase : heldPurchases) {
            if (token.equals(purchase.b())) {
                return purchase;
            }
        }
        return null;
    }

    /** Details for one id: a title made of its words ("premium_monthly": "Premium Monthly") and a price from $1.99 to $9.99. */
    private static SkuDetails skuDetailsFor(String skuType, String skuId) {
        int dollars = 1 + Math.floorMod(skuId.hashCode(), 9);
        try {
            JSONObject json = new JSONObject()
                    .put("productId", skuId)
                    .put("type", skuType)
                    .put("title", titleOf(skuId))
                    .put("price", String.format(Locale.US, "$%d.99", dollars));
            return new SkuDetails(json.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String titleOf(String skuId) {
        StringBuilder title = new StringBuilder();
        for (String word : skuId.split("[_.\\-\\s]+")) {
            if (word.isEmpty()) {
                continue;
            }
            if (title.length() > 0) {
                title.append(' ');
            }
            title.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return title.length() > 0 ? title.toString() : skuId;
    }
}
