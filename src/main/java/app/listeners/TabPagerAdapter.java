/*
 * Pager adapter that keeps the activity whose viewPager PageTabClickListener moves.
 */
package app.listeners;

import com.app.nativex.statussaver.WhatsappActivity;

import ab.a_2;

public class TabPagerAdapter extends a_2 {
    public final WhatsappActivity activity;

    public TabPagerAdapter(WhatsappActivity activity) {
        this.activity = activity;
    }
}
