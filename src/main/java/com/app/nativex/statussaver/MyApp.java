/*
 * Sets up the application when the process starts: it publishes itself as a static instance,
 * creates a billing client with a purchase-update listener and starts its connection with a setup
 * listener. A guarded block would start the mobile ads SDK under a shared manager lock. Depending
 * on the manager's state, that block queues a completion listener, calls it right away or starts
 * initialization. When initialization completes, the listener logs each adapter's status and then
 * runs three helpers in a fixed order.
 */
package com.app.nativex.statussaver;

import android.app.Application;
import android.os.RemoteException;
import android.util.Log;

import com.android.billingclient.api.SkuDetails;
import com.app.nativex.statussaver.utils.AppOpenManager;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import ads.AdsSettings;
import ads.BackgroundInitTask;
import ads.InitTask;
import ads.MobileAdsManager;
import ads.SettingsCallback;
import billing.BillingClient;
import billing.BillingClientImpl;
import billing.BillingListener;
import common.AdConfig;
import common.FlagSettings;
import common.Logger;
import common.NoOpListener;
import common.ThreadPools;
import utils.AppPreferences;
import helpers.InitHelper;
import helpers.ManagerHelper;
import helpers.StartupHelper;
import initialization.AdapterStatus;
import initialization.InitializationListener;
import initialization.InitializationStatus;
import app.listeners.BillingSetupListener;
import app.listeners.PurchaseUpdateListener;

public class MyApp extends Application {

    /**
     * Set in onCreate, so it stays null until the application object has been created.
     */
    public static Application instance;

    public ArrayList<SkuDetails> skuDetailsList;
    public BillingListener purchaseUpdateListener;

    public int purchaseRetries;
    public BillingClient billingClient;


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        PurchaseUpdateListener listener = new PurchaseUpdateListener(this);

        // The client is stored in the field before the connection starts, so it is already set on
        // this instance when the setup listener, which holds this instance, is called.
        BillingClientImpl client = new BillingClientImpl(true, this, listener);
        billingClient = client;

        BillingSetupListener billingSetupListener = new BillingSetupListener(this);

        client.startConnection(billingSetupListener);

        // The stored purchase flag is read but its value is not used.
        AppPreferences.getInstance(instance).preferences.getBoolean("ispurchased", false);

        // Ads are switched off: this block never runs.
        if (!Boolean.valueOf(true)) {

            InitializationListener initialized = new InitializationListener() {

                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    // Logs one line for each adapter in the status map, with its description and
                    // latency.
                    Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                    for (String adapterClass : statusMap.keySet()) {
                        AdapterStatus status = statusMap.get(adapterClass);
                        Log.d("MyApp", String.format(
                                "Adapter name: %s, Description: %s, Latency: %d",
                                adapterClass, status.getDescription(), status.getLatency()));
                    }
                    // Each helper is prepared and then run, one after another, only once the SDK
                    // reports that initialization is complete.
                    InitHelper.prepare();
                    InitHelper.init(instance);

                    StartupHelper.prepare();
                    StartupHelper.start(instance);

                    ManagerHelper.prepare();
                    ManagerHelper.setup(instance);

                }
            };

            MobileAdsManager manager = MobileAdsManager.getInstance();
            // Holding the manager's lock makes the check of the two state flags and the setting of
            // isInitializing one atomic step. Concurrent callers therefore either queue their
            // listener or get the finished status, and only one of them starts initialization.
            synchronized (manager.lock) {
                if (manager.isInitializing) {
                    MobileAdsManager.getInstance().listeners.add(initialized);
                } else if (manager.isInitialized) {
                    initialized.onInitializationComplete(manager.getInitializationStatus());
                } else {
                    // The flag is set before any work starts, so a caller that arrives meanwhile
                    // adds its listener instead of starting a second initialization.
                    manager.isInitializing = true;
                    MobileAdsManager.getInstance().listeners.add(initialized);
                    try {
                        manager.loadSettingManager(this);
                        manager.settingManager.setInitCallback(new SettingsCallback(manager));
                        manager.settingManager.setAdapterListener(new NoOpListener());
                        Objects.requireNonNull(manager.configuration);
                        Objects.requireNonNull(manager.configuration);
                    } catch (RemoteException e) {
                        // A failure while loading the settings manager is only logged, and
                        // execution goes on to AdConfig and the start of initialization.
                        Logger.error("MobileAdsSettingManager initialization failed", e);
                    }
                    AdConfig.init(this);
                    // Both off-thread paths also need the bgInitKey flag in AdsSettings. Otherwise
                    // initialization runs synchronously inside onCreate, which runs on the main
                    // thread.
                    if ((Boolean) FlagSettings.backgroundInit.getValue()
                            && (Boolean) AdsSettings.instance.flags.get(AdConfig.bgInitKey)) {
                        Logger.info("Initializing on bg thread");
                        ThreadPools.backgroundExecutor.execute(
                                new BackgroundInitTask(manager, this, initialized, 0));
                    } else if ((Boolean) FlagSettings.secondaryInit.getValue()
                            && (Boolean) AdsSettings.instance.flags.get(AdConfig.bgInitKey)) {
                        ThreadPools.secondaryExecutor.execute(new InitTask(manager, this, initialized));
                    } else {
                        Logger.info("Initializing on calling thread");
                        manager.startInitialization(this, null, initialized);
                    }
                }
            }

            // The manager is constructed here without this instance keeping a reference to it.
            new AppOpenManager(this);
        }
    }
}
