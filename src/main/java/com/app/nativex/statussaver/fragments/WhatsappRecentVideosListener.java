/*
 * One listener class serves two kinds of owner: as a swipe-to-refresh listener it re-checks
 * permissions on a WhatsappRecentVideosFragment, and as a d6.o_2.a_2 callback it passes a value
 * from a c2_2 owner to an item holder. Each method casts the owner, so only the role matching the
 * owner's type works.
 */
package com.app.nativex.statussaver.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import f4.c2_2;
import f4.f2_2;

import java.util.Objects;

public final class WhatsappRecentVideosListener implements SwipeRefreshLayout.OnRefreshListener, d6.o_2.a_2 {
    public final Object owner;

    public WhatsappRecentVideosListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        // Throws ClassCastException if this listener was built with any other owner, such as a
        // c2_2.
        WhatsappRecentVideosFragment fragment = (WhatsappRecentVideosFragment) this.owner;

        Objects.requireNonNull(fragment);

        fragment.updatePermissionState();

        // The spinner is stopped as soon as updatePermissionState returns, whether or not that
        // call started further work.
        fragment.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void c(Object listener) {
        // Here the owner must be a c2_2 and the argument an f2_2.d_2; any other type throws
        // ClassCastException.
        c2_2 this_ = (c2_2) this.owner;
        f2_2.d_2 videoItemHolder = (f2_2.d_2) listener;
        int position = f4.t0_2.m0;
        videoItemHolder.J(this_.m);
    }
}
