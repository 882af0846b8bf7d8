/*
 * On click, fades out the notifications layout of a WhatsappRecentImagesFragment and calls its
 * hideNotifications.
 */
package com.app.nativex.statussaver.fragments;

import android.view.View;

public final class ImagesAnimationClickListener implements View.OnClickListener {
    public final WhatsappRecentImagesFragment fragment;

    public ImagesAnimationClickListener(WhatsappRecentImagesFragment whatsappRecentImagesFragment) {
        this.fragment = whatsappRecentImagesFragment;
    }

    @Override
    public final void onClick(View view) {
        WhatsappRecentImagesFragment fragment = this.fragment;
        // The listener is set before startAnimation so it gets this run's callbacks; each click
        // sets a new NotificationsFadeOutListener in place of the last one.
        fragment.fadeOutAnimation.setAnimationListener(new NotificationsFadeOutListener(fragment));
        fragment.notificationsLayout.startAnimation(fragment.fadeOutAnimation);
        fragment.hideNotifications();
    }
}
