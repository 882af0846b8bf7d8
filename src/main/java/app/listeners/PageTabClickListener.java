/*
 * Tab click listener that moves the pager of the adapter's activity to the position fixed when the
 * listener was created.
 */
package app.listeners;

import android.view.View;

public class PageTabClickListener implements View.OnClickListener {
    public final TabPagerAdapter pagerAdapter;
    public final int position;

    public PageTabClickListener(TabPagerAdapter pagerAdapter, int position) {
        this.pagerAdapter = pagerAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        pagerAdapter.activity.viewPager.setCurrentItem(this.position);
    }
}
