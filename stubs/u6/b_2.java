// Stand-in for the ads SDK's interstitial ad: load hands a new ad object to the callback at once; no ads are served here; see README.
package u6;

import android.content.Context;

import g6.AdRequest;
import m7.n00;

public abstract class b_2 {

    /** Told when an interstitial has loaded. */
    public interface c_2 {
        void a(b_2 ad);
    }

    /** Hands a new ad (an m7.n00) to the callback, on the calling thread, before returning. */
    public static void load(Context context, String adUnitId, AdRequest adRequest, c_2 callback) {
        callback.a(new n00());
    }
}
