package com.app.nativex.statussaver.fragments;

import android.view.View;
import android.view.animation.Animation;

import androidx.fragment.app.Fragment;

import com.app.nativex.statussaver.R;

/**
 * Sets a recent tab's notifications strip (ll_notifications_images) to GONE once its fade-out
 * ends, as FadeOutEndListener does for the saved tab.
 */
class NotificationsFadeOutListener implements Animation.AnimationListener {
    public final Fragment fragment;

    public NotificationsFadeOutListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.requireView().findViewById(R.id.ll_notifications_images).setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
