// Stand-in for the ads SDK's initialization manager: it initializes nothing; see README.
package ads;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import common.NoOpListener;
import initialization.InitializationListener;
import initialization.InitializationStatus;

public class MobileAdsManager {
    private static final MobileAdsManager INSTANCE = new MobileAdsManager();

    public final Object lock = new Object();
    public boolean isInitializing;
    public boolean isInitialized;
    public final List<InitializationListener> listeners = new ArrayList<>();
    public SettingManager settingManager;
    public Object configuration;

    public static MobileAdsManager getInstance() {
        return INSTANCE;
    }

    public InitializationStatus getInitializationStatus() {
        return new InitializationStatus();
    }

    public void loadSettingManager(Context context) throws RemoteException {
        settingManager = new SettingManager();
    }

    /**
     * This stub's body is empty, so nothing initializes and the listener is never called, unlike
     * the ads SDK.
     */
    public void startInitialization(Context context, String appId, InitializationListener listener) {
    }

    public static class SettingManager {

        public void setInitCallback(SettingsCallback callback) {
        }

        public void setAdapterListener(NoOpListener listener) {
        }
    }
}
