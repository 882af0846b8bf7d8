/*
 * Builds and loads the home banner when run: with connectivity it shows the ad layout, puts a
 * fresh AdView alone in the container, sizes it from the container width and starts a load whose
 * callbacks go to HomeAdListener; without connectivity it hides the layout. Each run replaces the
 * activity's adView reference.
 */
package app.listeners;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import com.app.nativex.statussaver.HomeActivity;
import com.app.nativex.statussaver.R;

import g6.AdRequest;
import g6.AdSize;
import g6.AdView;
import utils.ConnectivityUtils;

public class HomeAdLoader implements Runnable {
    public final HomeActivity activity;

    public HomeAdLoader(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (ConnectivityUtils.isConnected()) {
            activity.adLayout.setVisibility(View.VISIBLE);
            try {
                (activity.adView = new AdView(activity)).setAdUnitId(activity.getResources().getString(R.string.admob_banner_id));
                // Clearing first keeps repeated runs from stacking several banners in the
                // container.
                activity.adContainer.removeAllViews();
                activity.adContainer.addView(activity.adView);
                Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
                DisplayMetrics metrics = new DisplayMetrics();
                defaultDisplay.getMetrics(metrics);
                float density = metrics.density;
                float adWidthPixels = activity.adContainer.getWidth();
                // use the screen width while the container has no width yet
                AdSize adSize = AdSize.a(activity, (int) ((adWidthPixels == 0.0F ? metrics.widthPixels : adWidthPixels) / density));
                activity.adView.setAdSize(adSize);
                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest adRequest = new AdRequest(builder);
                activity.adView.setAdListener(new HomeAdListener(activity));
                activity.adView.loadAd(adRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            activity.adLayout.setVisibility(View.GONE);
        }
    }
}
