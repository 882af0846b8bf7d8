/*
 * Ad listener that ignores load failures; the activity passed to the constructor is not kept.
 */
package app.listeners;

import com.app.nativex.statussaver.HomeActivity;

import g6.AdListener;
import g6.LoadAdError;

public class EmptyAdListener extends AdListener  {

    public EmptyAdListener(HomeActivity activity) {

    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // nothing
    }
}
