package app.listeners;

import android.view.View;

import com.app.nativex.statussaver.WhatsappActivity;

import g6.AdListener;

/**
 * The statuses screen's twin of HomeAdListener: shows the banner layout once the banner reports
 * loaded (e()). A failed load leaves it as it is.
 */
public class WhatsappAdListener extends AdListener {
    public final WhatsappActivity activity;

    public WhatsappAdListener(WhatsappActivity activity) {
        this.activity = activity;
    }

    @Override
    public void e() {
        activity.bannerLayout.setVisibility(View.VISIBLE);
    }
}
