/*
 * On click, fades out the notifications layout of a WhatsappRecentVideosFragmentNew and then
 * refreshes its permission view.
 */
package com.app.nativex.statussaver.fragments;

import android.view.View;

public final class VideosNewAnimationClickListener implements View.OnClickListener {
    public final WhatsappRecentVideosFragmentNew fragment;

    public VideosNewAnimationClickListener(WhatsappRecentVideosFragmentNew whatsappRecentVideosFragmentNew) {
        this.fragment = whatsappRecentVideosFragmentNew;
    }

    @Override
    public final void onClick(View view) {
        WhatsappRecentVideosFragmentNew fragment = this.fragment;
        // The fade listener is set before the animation starts so it gets this run's callbacks;
        // updatePermissionView runs right away, not after the fade ends.
        fragment.fadeOutAnimation.setAnimationListener(new NotificationsFadeOutListener(fragment));
        fragment.notificationsLayout.startAnimation(fragment.fadeOutAnimation);
        fragment.updatePermissionView();
    }
}
