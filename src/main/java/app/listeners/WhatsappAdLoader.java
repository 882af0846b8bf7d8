/*
 * Builds and loads the banner of this activity when run: with connectivity it shows the banner
 * layout, puts a fresh AdView alone in the container, sizes it from the container width and starts
 * a load whose callbacks go to WhatsappAdListener; without connectivity it hides the layout. Each
 * run replaces the activity's bannerAdView reference.
 */
package app.listeners;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import com.app.nativex.statussaver.R;
import com.app.nativex.statussaver.WhatsappActivity;

import g6.AdRequest;
import g6.AdSize;
import g6.AdView;
import utils.ConnectivityUtils;

public class WhatsappAdLoader implements Runnable {
    public final WhatsappActivity activity;

    public WhatsappAdLoader(WhatsappActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (ConnectivityUtils.isConnected()) {
            activity.bannerLayout.setVisibility(View.VISIBLE);
            try {
                (activity.bannerAdView = new AdView(activity)).setAdUnitId(activity.getResources().getString(R.string.admob_banner_id));
                // Clearing first keeps repeated runs from stacking several banners in the
                // container.
                activity.bannerContainer.removeAllViews();
                activity.bannerContainer.addView(activity.bannerAdView);
                Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
                DisplayMetrics metrics = new DisplayMetrics();
                defaultDisplay.getMetrics(metrics);
                float density = metrics.density;
                float adWidthPixels = activity.bannerContainer.getWidth();
                // use the screen width while the container has no width yet
                AdSize adSize = AdSize.a(activity, (int) ((adWidthPixels == 0.0F ? metrics.widthPixels : adWidthPixels) / density));
                activity.bannerAdView.setAdSize(adSize);
                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest adRequest = new AdRequest(builder);
                activity.bannerAdView.setAdListener(new WhatsappAdListener(activity));
                activity.bannerAdView.loadAd(adRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            activity.bannerLayout.setVisibility(View.GONE);
        }
    }
}
