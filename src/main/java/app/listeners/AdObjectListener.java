/*
 * Stores each newly delivered b_2 ad object in the activity's interstitialAd field, first calling
 * B() through the previously stored object's field a when one exists.
 */
package app.listeners;

import android.os.RemoteException;

import com.app.nativex.statussaver.HomeActivity;

import m7.b60;
import m7.n00;
import u6.b_2;

public class AdObjectListener implements b_2.c_2 {
    public final HomeActivity activity;

    public AdObjectListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b_2 interstitialAd) {
        if (activity.interstitialAd != null) {
            try {
                ((n00) activity.interstitialAd).a.B();
            } catch (RemoteException e) {
                // The new object is stored even when that call throws, because the exception is
                // caught here.
                b60.e("", e);
            }
        }
        activity.interstitialAd = interstitialAd;
    }
}
