// Stand-in for the ads SDK's banner view: no ads are served here, an empty view that reports loaded; see README.
package g6;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Nothing is fetched: the listener is told at once that the ad has loaded (e()). */
    public void loadAd(AdRequest adRequest) {
        if (adListener != null) {
            adListener.e();
        }
    }
}
