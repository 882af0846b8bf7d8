// Stand-in for the ads SDK's settings callback: does nothing; see README.
package ads;

public class SettingsCallback {

    public SettingsCallback(MobileAdsManager manager) {
    }
}
