/*
 * Banner listener that HomeAdLoader attaches; only e() acts, showing the ad layout and hiding the
 * placeholder.
 */
package app.listeners;

import android.view.View;

import com.app.nativex.statussaver.HomeActivity;

import g6.AdListener;
import g6.LoadAdError;

public class HomeAdListener extends AdListener {
    public final HomeActivity activity;

    public HomeAdListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void e() {
        activity.adLayout.setVisibility(View.VISIBLE);
        activity.placeholder.setVisibility(View.GONE);
    }

    /**
     * On failure the placeholder stays as it was, and the layout keeps the visibility HomeAdLoader
     * gave it.
     */
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // nothing
    }

    @Override
    public void f() {
        // nothing
    }

    @Override
    public void F() {
        // nothing
    }

    @Override
    public void b() {
        // nothing
    }
}
